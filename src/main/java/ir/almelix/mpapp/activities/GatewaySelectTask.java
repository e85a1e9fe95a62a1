/*
 * Selects one payment gateway when its check box is tapped, making the shared checkBoxes list act
 * like a radio group whose indexes match gatewayItems. The chosen code is stored on the activity
 * and in the config store under "gateway". For the two codes checked below, the extra option row
 * is cleared and hidden; for any other code, the activity refreshes the options.
 */
package ir.almelix.mpapp.activities;

import android.transition.TransitionManager;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.GatewaysItem;

import java.util.ArrayList;
import java.util.List;

import tasks.BaseTask;

public final class GatewaySelectTask extends BaseTask {

    public final GatewayActivity activity;
    public final List gatewayItems;
    public final ArrayList checkBoxes;
    public final int index;
    public GatewaySelectTask(GatewayActivity activity, ArrayList checkBoxes, int index, ArrayList gatewayItems) {
        this.activity = activity;
        this.checkBoxes = checkBoxes;
        this.index = index;
        this.gatewayItems = gatewayItems;
    }

    @Override
    public void execute() {
        // Tapping a box that is already checked does nothing, so the selection can't be cleared
        // and nothing is rewritten.
        if (!((AppCompatCheckBox) checkBoxes.get(index)).isChecked()) {
            AppUtil.uncheckAll(checkBoxes);
            ((AppCompatCheckBox) checkBoxes.get(index)).setChecked(true);
            activity.gatewayCode = ((GatewaysItem) gatewayItems.get(index)).getCode();
            // Started before the option row changes, so that its show or hide is animated.
            TransitionManager.beginDelayedTransition(activity.binding.rootLayout);
            // Store gateways do not support the extra option.
            if (activity.gatewayCode.equals("cafebazaar") || activity.gatewayCode.equals("myket")) {
                activity.extraOptionEnabled = false;
                activity.binding.extraOptionCheckBox.setChecked(false);
                activity.binding.extraOptionLayout.setVisibility(View.GONE);
            } else {
                activity.refreshOptions(false);
            }
            activity.configStore.put("gateway", activity.gatewayCode);
        }
    }
}
