/*
 * Finds the order screen's views in activity_order: title and status texts, a tracking button and
 * a return button, under the root layout. Each id is required at construction, and an absent one
 * throws with its name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.ViewFinder;
import ir.almelix.mpapp.R;

/** The views of activity_order. */
public final class OrderActivityViews {

    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final TextView statusText;
    /**
     * Both buttons are plain Views, so only View methods, such as a click listener or visibility,
     * reach them without a cast.
     */
    public final View trackingButton;
    public final View returnButton;

    public OrderActivityViews(View root) {
        rootLayout = ViewFinder.require(R.id.root_layout, root);
        titleText = ViewFinder.require(R.id.title_text, root);
        statusText = ViewFinder.require(R.id.status_text, root);
        trackingButton = ViewFinder.require(R.id.tracking_button, root);
        returnButton = ViewFinder.require(R.id.return_button, root);
    }

    public static OrderActivityViews inflate(LayoutInflater inflater) {
        return new OrderActivityViews(inflater.inflate(R.layout.activity_order, null, false));
    }
}
