/*
 * Handles the update button of a dialog. It may close the dialog, then opens the update target set
 * for the market this build is configured for, through ActionRouter on MainActivity's content
 * container. Each market has its own intent type and data pair in appConfig. The pair is chosen by
 * comparing market.defaultString with four fixed strings in order. The first match wins, and no
 * match shows a snackbar naming the value.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import ir.almelix.mpapp.activities.MainActivity;

import tasks.BaseTask;

public final class UpdateTargetMarketAction extends BaseTask {

    /**
     * The dialog is dismissed only when this is false; when it is true, the dialog stays open.
     */
    public final boolean dismissOnClick;
    public final Dialog dialog;
    public final LoginDialogHelper.UpdateTargetListener listener;

    public UpdateTargetMarketAction(Dialog dialog, MainActivity.UpdateListener updateListener, boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
        this.dialog = dialog;
        this.listener = updateListener;
    }

    @Override
    public final void execute() {
        if (!this.dismissOnClick) {
            this.dialog.dismiss();
        }
        LoginDialogHelper.UpdateTargetListener updateTargetListener = this.listener;
        if (updateTargetListener != null) {
            // The constructor only accepts MainActivity.UpdateListener, so a non-null listener
            // always matches this cast.
            MainActivity mainActivity = ((MainActivity.UpdateListener) updateTargetListener).owner;
            // Open the update link of the market this build targets
            if (mainActivity.market.defaultString.equals(mainActivity.market.firstString)) {
                new ActionRouter(mainActivity.binding.content.container, mainActivity.activity, mainActivity.session, mainActivity.rootConfig).open(mainActivity.appConfig.getUpdateButtonIntentTypeBazaar(), mainActivity.appConfig.getUpdateButtonIntentDataBazaar());
            } else if (mainActivity.market.defaultString.equals(mainActivity.market.secondString)) {
                new ActionRouter(mainActivity.binding.content.container, mainActivity.activity, mainActivity.session, mainActivity.rootConfig).open(mainActivity.appConfig.getUpdateButtonIntentTypeMyket(), mainActivity.appConfig.getUpdateButtonIntentDataMyket());
            } else if (mainActivity.market.defaultString.equals(mainActivity.market.thirdString)) {
                new ActionRouter(mainActivity.binding.content.container, mainActivity.activity, mainActivity.session, mainActivity.rootConfig).open(mainActivity.appConfig.getUpdateButtonIntentTypeGoogleplay(), mainActivity.appConfig.getUpdateButtonIntentDataGoogleplay());
            } else if (mainActivity.market.defaultString.equals(mainActivity.market.fourthString)) {
                new ActionRouter(mainActivity.binding.content.container, mainActivity.activity, mainActivity.session, mainActivity.rootConfig).open(mainActivity.appConfig.getUpdateButtonIntentTypePrivate(), mainActivity.appConfig.getUpdateButtonIntentDataPrivate());
            } else {
                // The unmatched value is added after a line break so the snackbar shows what was
                // found.
                AppUtil.showSnackbar(mainActivity.appConfig, mainActivity.activity, mainActivity.binding.content.container, "Target market not supported\n" + mainActivity.market.defaultString);
            }
        }
    }
}
