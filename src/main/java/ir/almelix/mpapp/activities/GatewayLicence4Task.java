/*
 * Opens the payment licence 4 target. It passes the intent type and data from the app config to an
 * ActionRouter built on the gateway activity's root layout and stored configs.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.ActionRouter;
import tasks.BaseTask;

public final class GatewayLicence4Task extends BaseTask {

    public final GatewayActivity activity;
    public GatewayLicence4Task(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        new ActionRouter(activity.binding.rootLayout, activity.thisActivity, activity.configStore, activity.rootConfig)
                .open(activity.appConfig.getPaymentLicence4IntentType(), activity.appConfig.getPaymentLicence4IntentData());
    }
}
