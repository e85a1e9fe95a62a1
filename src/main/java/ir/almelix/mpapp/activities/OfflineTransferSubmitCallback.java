package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.LoginDialogHelper;

/** Hands the gateway screen to the offline-transfer dialog, whose submit sends the purchase. */
public final class OfflineTransferSubmitCallback implements LoginDialogHelper.SubmitCallback {

    public final GatewayActivity activity;

    public OfflineTransferSubmitCallback(GatewayActivity activity) {
        this.activity = activity;
    }
}
