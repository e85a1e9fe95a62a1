/*
 * Finds the payment screen's views in activity_gateway at construction: the root, a gateways
 * layout, an extra option layout with its check box, the pay button, a loading view and two
 * licence buttons. Each is required by id, and an absent one throws with its name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import binding.ViewFinder;
import ir.almelix.mpapp.R;

/** The views of activity_gateway. */
public final class GatewayActivityViews {

    public final LinearLayout rootLayout;
    public final LinearLayout gatewaysLayout;
    public final View extraOptionLayout;
    /**
     * Kept apart from extraOptionLayout, which is typed only as View, so visibility and checked
     * state are set on different fields.
     */
    public final AppCompatCheckBox extraOptionCheckBox;
    public final View payButton;
    public final View loading;
    /**
     * licence3Button and licence4Button are plain Views, so only View methods, such as a click
     * listener or visibility, reach them without a cast.
     */
    public final View licence3Button;
    public final View licence4Button;

    public GatewayActivityViews(View root) {
        rootLayout = ViewFinder.require(R.id.root_layout, root);
        gatewaysLayout = ViewFinder.require(R.id.gateways_layout, root);
        extraOptionLayout = ViewFinder.require(R.id.extra_option_layout, root);
        extraOptionCheckBox = ViewFinder.require(R.id.extra_option_check_box, root);
        payButton = ViewFinder.require(R.id.pay_button, root);
        loading = ViewFinder.require(R.id.loading, root);
        licence3Button = ViewFinder.require(R.id.licence3_button, root);
        licence4Button = ViewFinder.require(R.id.licence4_button, root);
    }

    public static GatewayActivityViews inflate(LayoutInflater inflater) {
        return new GatewayActivityViews(inflater.inflate(R.layout.activity_gateway, null, false));
    }
}
