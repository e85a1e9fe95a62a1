/*
 * Checks the comment dialog's name, comment and captcha fields. When all are filled and the
 * captcha matches, it hands the comment to the activity's comments provider, with a
 * CommentsResponseCallback that holds this task and the entered name. The activity supplies the
 * captcha numbers, the provider, the config and the translations. The dialog supplies the window
 * that errors are drawn on. Progress shows and the submit button hides before the captcha check,
 * and this method puts both back when the captcha is wrong.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import bindings.CommentsDialogBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import tasks.BaseTask;

public final class CommentsSubmitTask extends BaseTask {

    public final CommentsActivity activity;
    public final CommentsDialogBinding form;
    public final int state;
    public final Dialog dialog;
    public CommentsSubmitTask(CommentsActivity activity, CommentsDialogBinding form, int state, Dialog dialog) {
        this.activity = activity;
        this.form = form;
        this.state = state;
        this.dialog = dialog;
    }

    @Override
    public void execute() {
        AppUtil.hideKeyboard(activity.thisActivity);
        // When any field is empty, only the error shows; progress and the submit button are not
        // touched on this path.
        if (AppUtil.isFilled(form.nameInput) && AppUtil.isFilled(form.commentInput) && AppUtil.isFilled(form.captchaInput)) {
            form.progress.setVisibility(View.VISIBLE);
            form.submitButton.setVisibility(View.GONE);
            String inputName = TextFieldReader.read(form.nameInput);
            String inputComment = TextFieldReader.read(form.commentInput);
            String inputCaptcha = TextFieldReader.read(form.captchaInput);

            // The captcha answer is the product of the two displayed numbers.
            if (inputCaptcha.equals(String.valueOf(activity.captchaFirst * activity.captchaSecond))) {
                // Only the comment text goes to the provider; the entered name travels with the
                // callback.
                activity.commentsProvider.send(inputComment, new CommentsResponseCallback(this, inputName));
            } else {
                AppUtil.showErrorMessage(activity.appConfig, activity.thisActivity, (ViewGroup) dialog.getWindow().getDecorView(), activity.translations.getWrongCaptcha());
                form.progress.setVisibility(View.GONE);
                form.submitButton.setVisibility(View.VISIBLE);
            }
        } else {
            AppUtil.showErrorMessage(activity.appConfig, activity.thisActivity, (ViewGroup) dialog.getWindow().getDecorView(), activity.translations.getFieldsCantBeEmpty());
        }
    }
}
