/*
 * Shows a list of tickets in a RecyclerView. Each row is inflated from item_ticket, and its three
 * text views are found once in a Holder. On each bind, those views are filled with the title,
 * status and date of the ticket at that position. The count and the rows come straight from the
 * list given to the constructor.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import binding.ViewFinder;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.models.Ticket;

/** The ticket list's rows: title, status and date of each ticket. */
public final class TicketsAdapter extends RecyclerView.Adapter<TicketsAdapter.Holder> {

    /** The rows' listener (TicketsItemsCallback, which holds the screen and the items); no methods. */
    public interface ItemsListener {
    }

    /**
     * The caller's list itself, not a copy. Adding or removing tickets changes getItemCount and
     * the bound rows, but the screen only redraws after a notify call on this adapter.
     */
    public final List<Ticket> items;
    public final ItemsListener listener;

    public TicketsAdapter(List<Ticket> items, ItemsListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Finds the three text views once per row view, so a bind only sets text. A row layout without
     * ticket_title, ticket_status or ticket_date throws here with that id's name.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView status;
        public final TextView date;

        public Holder(View root) {
            super(root);
            title = ViewFinder.require(R.id.ticket_title, root);
            status = ViewFinder.require(R.id.ticket_status, root);
            date = ViewFinder.require(R.id.ticket_date, root);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent but with attachToRoot false gives the row the
        // RecyclerView's layout params and leaves attaching it to the RecyclerView.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Ticket ticket = items.get(position);
        holder.title.setText(ticket.getTitle());
        holder.status.setText(ticket.getStatus());
        holder.date.setText(ticket.getDate());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
