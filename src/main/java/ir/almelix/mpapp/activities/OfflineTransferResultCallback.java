/*
 * Handles the server's reply to an offline-transfer purchase, reaching the gateway screen through
 * the submit callback. Both outcomes first put the pay button back in place of the loading view.
 * Then, only while the activity still exists, they show either the error message or a success
 * dialog with the reply's fa text.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.LoginDialogHelper;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

/**
 * The reply to an offline-transfer purchase: the loading ends, then the server's message shows,
 * or its error.
 */
public final class OfflineTransferResultCallback implements OnlineDAO.OnlineBs5Listener {

    public final OfflineTransferSubmitCallback callback;

    public OfflineTransferResultCallback(OfflineTransferSubmitCallback callback) {
        this.callback = callback;
    }

    /** Ends the loading; false when the screen is gone. */
    boolean stopLoading() {
        // The views are reset before the destroyed check, so they are changed even on a closed
        // screen. Only the message that follows depends on the returned value.
        GatewayActivity activity = callback.activity;
        activity.binding.loading.setVisibility(View.GONE);
        activity.binding.payButton.setVisibility(View.VISIBLE);
        return !activity.isDestroyed();
    }

    @Override
    public void onError(SimpleError error) {
        GatewayActivity activity = callback.activity;
        if (stopLoading()) {
            AppUtil.showErrorMessage(activity.appConfig, activity, activity.binding.rootLayout, error.getErrorMessage());
        }
    }

    @Override
    public void onSuccess(Bs5Response response) {
        GatewayActivity activity = callback.activity;
        if (stopLoading()) {
            // The dialog's title is the config's success text and its body is the reply's fa
            // field.
            new LoginDialogHelper(activity.binding.rootLayout, activity, activity.configStore, activity.rootConfig)
                    .showMessageDialog(activity.rootConfig.getAppText().getSuccess(), response.getFa(), true);
        }
    }
}
