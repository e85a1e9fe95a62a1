package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.LoginDialogHelper;
import tasks.BaseTask;

/**
 * The order screen's return request: opens the explanation dialog, whose confirmation sends the
 * request for this screen's order.
 */
public final class OrderReturnHandler extends BaseTask implements LoginDialogHelper.ReturnDialogListener {

    public final OrderActivity activity;

    public OrderReturnHandler(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        new LoginDialogHelper(activity.binding.rootLayout, activity, activity.configStore, activity.rootConfig)
                .showReturnOrderDialog("bottom", 0, this);
    }
}
