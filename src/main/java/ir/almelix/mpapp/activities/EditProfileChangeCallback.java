/*
 * Handles the server's reply to the OTP check sent by EditProfileOtpVerifyTask, reading the type,
 * state, new value, dialog and form from that task. On error, the OTP dialog stays open, its
 * submit button comes back, and the error shows on the dialog window. On success, the dialog
 * closes and the activity result is set to OK. The email or phone is then written to the on-screen
 * text and into the stored root config, marked as verified, and a success message shows on the
 * activity's root layout.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;

public final class EditProfileChangeCallback implements OnlineDAO.OnlineBs5Listener {

    public final EditProfileOtpVerifyTask task;

    public EditProfileChangeCallback(EditProfileOtpVerifyTask task) {
        this.task = task;
    }

    @Override
    public void onError(SimpleError simpleError) {
        task.form.submitButton.setVisibility(View.VISIBLE);
        task.form.progress.setVisibility(View.GONE);
        AppUtil.showMessage(AppUtil.MESSAGE_ERROR, task.activity.appConfig, task.activity.thisActivity, (ViewGroup) task.dialog.getWindow().getDecorView(), simpleError.getErrorMessage());
    }

    @Override
    public void onSuccess(Bs5Response response) {
        if (!task.activity.thisActivity.isDestroyed()) {
            task.dialog.dismiss();
            // Sets RESULT_OK as this activity's result, to be delivered to whichever caller
            // started it for a result.
            task.activity.thisActivity.setResult(Activity.RESULT_OK);

            String alertMessage = "";
            // Any type other than exactly "email" goes to the phone branch.
            boolean isEmail = task.type.equals("email");

            if (isEmail) {
                task.activity.binding.emailText.setText(task.value);
                // The root config is read, changed and saved back as JSON, so the new value and
                // its verified flag persist in the config store beyond this screen.
                RootConfig config = task.activity.configStore.getRootConfig();
                config.getUserObject().setEmail(task.value);
                config.getUserObject().setEmailVerify(1);
                task.activity.configStore.saveRootConfig(config.toJson());
                // Only states 2 and 3 restyle the verify icon, verify text and change button as
                // verified; with any other state the current styling stays.
                if (task.state == 2 || task.state == 3) {
                    task.activity.binding.emailVerifyIcon.setIcon(AppUtil.getIcon("check_all"));
                    task.activity.binding.emailVerifyIcon.setColorFilter(AppUtil.parseColor(task.activity.appConfig.getEditProfileVerifiedIconColor()), PorterDuff.Mode.SRC_IN);
                    task.activity.binding.emailVerifyText.setTextColor(AppUtil.parseColor(task.activity.appConfig.getEditProfileVerifiedIconColor()));
                    task.activity.binding.emailVerifyText.setText(task.activity.translations.getEmailIsVerified());
                    task.activity.binding.changeEmailText.setText(task.activity.translations.getChangeEmail());
                    task.activity.binding.changeEmailCard.setCardBackgroundColor(AppUtil.parseColor(task.activity.appConfig.getEditProfileChangeBtnColor()));
                    task.activity.binding.changeEmailText.setTextColor(AppUtil.parseColor(task.activity.appConfig.getEditProfileChangeBtnTextColor()));
                }
                // The message starts as the changed text and is replaced by the verified text for
                // state 3 and the added text for state 2; state 1, for example, keeps the changed
                // text.
                alertMessage = task.activity.translations.getEmailChangedSuccessfully();
                if (task.state == 3) alertMessage = task.activity.translations.getEmailVerifiedSuccessfully();
                if (task.state == 2) alertMessage = task.activity.translations.getEmailAddedSuccessfully();
            } else {
                // Mirrors the email branch, using the phone views, the phone field and the phone
                // verified flag.
                task.activity.binding.phoneText.setText(task.value);
                RootConfig config = task.activity.configStore.getRootConfig();
                config.getUserObject().setPhone(task.value);
                config.getUserObject().setPhoneVerify(1);
                task.activity.configStore.saveRootConfig(config.toJson());
                if (task.state == 2 || task.state == 3) {
                    task.activity.binding.phoneVerifyIcon.setIcon(AppUtil.getIcon("check_all"));
                    task.activity.binding.phoneVerifyIcon.setColorFilter(AppUtil.parseColor(task.activity.appConfig.getEditProfileVerifiedIconColor()), PorterDuff.Mode.SRC_IN);
                    task.activity.binding.phoneVerifyText.setTextColor(AppUtil.parseColor(task.activity.appConfig.getEditProfileVerifiedIconColor()));
                    task.activity.binding.phoneVerifyText.setText(task.activity.translations.getPhoneIsVerified());
                    task.activity.binding.changePhoneText.setText(task.activity.translations.getChangePhone());
                    task.activity.binding.changePhoneCard.setCardBackgroundColor(AppUtil.parseColor(task.activity.appConfig.getEditProfileChangeBtnColor()));
                    task.activity.binding.changePhoneText.setTextColor(AppUtil.parseColor(task.activity.appConfig.getEditProfileChangeBtnTextColor()));
                }
                alertMessage = task.activity.translations.getPhoneChangedSuccessfully();
                if (task.state == 3) alertMessage = task.activity.translations.getPhoneVerifiedSuccessfully();
                if (task.state == 2) alertMessage = task.activity.translations.getPhoneAddedSuccessfully();
            }

            // This is the same call as in onError, but as a success and on the root layout.
            AppUtil.showMessage(AppUtil.MESSAGE_SUCCESS, task.activity.appConfig, task.activity.thisActivity, task.activity.binding.rootLayout, alertMessage);
        }
    }
}
