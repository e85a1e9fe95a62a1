/*
 * Finds the tickets screen's views in activity_tickets: a file button, a SwipeRefreshLayout and
 * the RecyclerView of tickets. Each id is required at construction, and an absent one throws with
 * its name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import binding.ViewFinder;
import ir.almelix.mpapp.R;

/** The views of activity_tickets. */
public final class TicketsActivityViews {

    public final LinearLayout rootLayout;
    public final View fileButton;
    /**
     * A SwipeRefreshLayout keeps showing its spinner until setRefreshing(false) is called once a
     * refresh has ended.
     */
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * A RecyclerView shows nothing until it has both a layout manager and an adapter, and this
     * class sets neither.
     */
    public final RecyclerView ticketsList;

    public TicketsActivityViews(View root) {
        rootLayout = ViewFinder.require(R.id.root_layout, root);
        fileButton = ViewFinder.require(R.id.file_button, root);
        swipeRefresh = ViewFinder.require(R.id.swipe_refresh, root);
        ticketsList = ViewFinder.require(R.id.tickets_list, root);
    }

    public static TicketsActivityViews inflate(LayoutInflater inflater) {
        return new TicketsActivityViews(inflater.inflate(R.layout.activity_tickets, null, false));
    }
}
