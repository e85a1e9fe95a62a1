package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.LoginDialogHelper;

/** The answer to leaving the OTP step: yes closes the OTP dialog, cancel keeps it open. */
public final class EditProfileLeaveCallback implements LoginDialogHelper.LoginDialogListener {

    public final EditProfileLeaveConfirmTask task;

    public EditProfileLeaveCallback(EditProfileLeaveConfirmTask task) {
        this.task = task;
    }

    @Override
    public void onConfirm() {
        task.dialog.dismiss();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss() {
    }
}
