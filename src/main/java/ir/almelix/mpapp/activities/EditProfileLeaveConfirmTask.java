/*
 * Asks the user to confirm leaving the OTP verification step. It shows a confirm dialog built by
 * LoginDialogHelper on the edit-profile root layout, with the warning title and the yes and cancel
 * labels taken from the translations. The dialog given to the constructor is stored on this task,
 * and the task is handed to EditProfileLeaveCallback.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;

import ir.almelix.mpapp.libraries.LoginDialogHelper;
import tasks.BaseTask;

public final class EditProfileLeaveConfirmTask extends BaseTask {

    public final EditProfileActivity activity;
    public final Dialog dialog;

    public EditProfileLeaveConfirmTask(EditProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void execute() {
        new LoginDialogHelper(activity.binding.rootLayout, activity.thisActivity, activity.configStore, activity.rootConfig).showConfirmDialog(
                true,
                activity.translations.getWarning(),
                activity.translations.getAreYouLeavingOtpVerify(),
                activity.translations.getYes(),
                activity.translations.getCancel(),
                "",
                new EditProfileLeaveCallback(this)
        );
    }
}
