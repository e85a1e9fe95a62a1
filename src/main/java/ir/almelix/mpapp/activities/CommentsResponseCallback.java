package ir.almelix.mpapp.activities;

import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

/**
 * Handles the reply to a sent comment: both paths restore the submit button; success closes the
 * dialog, shows the server's message and reloads the list, an error shows in the dialog.
 */
public final class CommentsResponseCallback implements OnlineDAO.OnlineBs5Listener {

    public final CommentsSubmitTask task;
    public final String inputName;

    public CommentsResponseCallback(CommentsSubmitTask task, String inputName) {
        this.task = task;
        this.inputName = inputName;
    }

    @Override
    public void onError(SimpleError simpleError) {
        if (!task.activity.thisActivity.isDestroyed()) {
            task.form.progress.setVisibility(View.GONE);
            task.form.submitButton.setVisibility(View.VISIBLE);
            AppUtil.showErrorMessage(task.activity.appConfig, task.activity.thisActivity, (ViewGroup) task.dialog.getWindow().getDecorView(), simpleError.getErrorMessage());
        }
    }

    @Override
    public void onSuccess(Bs5Response response) {
        if (!task.activity.thisActivity.isDestroyed()) {
            task.form.progress.setVisibility(View.GONE);
            task.form.submitButton.setVisibility(View.VISIBLE);
            task.dialog.dismiss();
            AppUtil.showMessage(AppUtil.MESSAGE_SUCCESS, task.activity.appConfig, task.activity.thisActivity, task.activity.binding.rootLayout, response.getFa());
            task.activity.loadComments();
        }
    }
}
