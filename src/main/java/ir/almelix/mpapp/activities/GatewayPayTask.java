package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.LoginDialogHelper;
import tasks.BaseTask;

/**
 * The pay step of the gateway screen. The offline-transfer gateway asks for the transfer's proof;
 * the other gateways pay through their billing service, which this app does not hold.
 */
public final class GatewayPayTask extends BaseTask {

    public final GatewayActivity activity;

    public GatewayPayTask(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        if (activity.gatewayCode.equals(GatewayActivity.OFFLINE_TRANSFER)) {
            new LoginDialogHelper(activity.binding.rootLayout, activity, activity.configStore, activity.rootConfig)
                    .showOfflineTransferDialog("bottom", 0, new OfflineTransferSubmitCallback(activity));
        }
    }
}
