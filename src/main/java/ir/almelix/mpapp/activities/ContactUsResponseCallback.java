/*
 * Receives the result of the contact-us request sent by ContactUsSubmitTask and reaches the
 * activity's binding through that task. Both outcomes hide the progress indicator and bring back
 * the submit button. Success also clears the captcha, message and subject fields and opens a
 * message dialog with the server's text. Failure shows the error text on the root layout.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.LoginDialogHelper;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class ContactUsResponseCallback implements OnlineDAO.OnlineBs5Listener {

    public final ContactUsSubmitTask task;

    public ContactUsResponseCallback(ContactUsSubmitTask task) {
        this.task = task;
    }

    @Override
    public void onError(SimpleError simpleError) {
        // All UI work is skipped when the activity was destroyed before the reply arrived.
        if (!task.activity.thisActivity.isDestroyed()) {
            task.activity.binding.progress.setVisibility(View.GONE);
            task.activity.binding.submitButton.setVisibility(View.VISIBLE);
            AppUtil.showErrorMessage(task.activity.appConfig, task.activity.thisActivity, task.activity.binding.rootLayout, simpleError.getErrorMessage());
        }
    }

    @Override
    public void onSuccess(Bs5Response response) {
        if (!task.activity.thisActivity.isDestroyed()) {
            task.activity.binding.captchaInput.setText("");
            task.activity.binding.messageInput.setText("");
            task.activity.binding.subjectInput.setText("");
            task.activity.binding.progress.setVisibility(View.GONE);
            task.activity.binding.submitButton.setVisibility(View.VISIBLE);
            new LoginDialogHelper(task.activity.binding.rootLayout, task.activity.thisActivity, task.activity.configStore, task.activity.rootConfig).showMessageDialog(task.activity.translations.getSuccess(), response.getFa(), true);
        }
    }
}
