/*
 * Reports the progress and failure of a tickets file upload on the activity's file dialog.
 * onMessage shows each progress text, makes the upload row and spinner visible and disables file
 * selection. onError shows the message as a toast and returns the dialog to its select-file state.
 * When fileDialogBinding is null, both leave the dialog alone, though the error toast still shows.
 */
package ir.almelix.mpapp.activities;

import android.view.Gravity;
import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.SimpleError;

public final class TicketsErrorHandler implements OnlineDAO.OnlineStringListener {

    public final TicketsActivity activity;

    public TicketsErrorHandler(TicketsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(SimpleError simpleError) {
        simpleError.getErrorMessage();
        AppUtil.showToast(activity.thisActivity, simpleError.getErrorMessage());
        if (activity.fileDialogBinding != null) {
            activity.fileDialogBinding.uploadLayout.setVisibility(View.GONE);
            activity.fileDialogBinding.fileInfoLayout.setVisibility(View.GONE);
            // Puts back the select-file label and icon, and enables again the button that
            // onMessage disabled.
            activity.fileDialogBinding.selectFileText.setText("انتخاب فایل");
            activity.fileDialogBinding.selectFileIcon.setVisibility(View.VISIBLE);
            activity.fileDialogBinding.selectFileButton.setEnabled(true);
            activity.fileDialogBinding.selectFileLayout.setGravity(Gravity.START);
        }
    }

    @Override
    public void onMessage(String message) {
        if (activity.fileDialogBinding != null) {
            activity.fileDialogBinding.uploadText.setText(message);
            activity.fileDialogBinding.uploadLayout.setVisibility(View.VISIBLE);
            activity.fileDialogBinding.uploadProgress.setVisibility(View.VISIBLE);
            activity.fileDialogBinding.fileInfoLayout.setVisibility(View.GONE);
            activity.fileDialogBinding.selectFileButton.setEnabled(false);
        }
    }
}
