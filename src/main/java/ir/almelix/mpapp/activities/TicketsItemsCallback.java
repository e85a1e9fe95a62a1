/*
 * Registers the tickets activity and its item list with TicketsAdapter as the adapter's items
 * listener.
 */
package ir.almelix.mpapp.activities;

import java.util.List;

import adapters.TicketsAdapter;

public final class TicketsItemsCallback implements TicketsAdapter.ItemsListener {

    public final TicketsActivity activity;
    public final List items;

    public TicketsItemsCallback(TicketsActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }
}
