/*
 * Reloads the tickets list on each pull-to-refresh by calling the activity's loadTickets.
 */
package ir.almelix.mpapp.activities;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class TicketsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final TicketsActivity activity;

    public TicketsRefreshListener(TicketsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadTickets();
    }
}
