/*
 * Sends the OTP typed into the edit-profile dialog to the server as a
 * User/check_otp_for_request_change request, tagged with the user id, the change type and the
 * state number. The task holds the type, state, new value and dialog. EditProfileChangeCallback,
 * built with this task, uses them to update the screen and the stored profile once the reply
 * arrives.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import bindings.EditProfileOtpBinding;
import ir.almelix.mpapp.dataproviders.OnlineBs5ActivityCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import network.RequestHelper;
import tasks.BaseTask;

public final class EditProfileOtpVerifyTask extends BaseTask {

    public final EditProfileActivity activity;
    public final EditProfileOtpBinding form;
    public final String type;
    public final int state;
    public final Dialog dialog;
    public final String value;
    public EditProfileOtpVerifyTask(EditProfileActivity activity, EditProfileOtpBinding form, String type, int state, Dialog dialog, String value) {
        this.activity = activity;
        this.form = form;
        this.type = type;
        this.state = state;
        this.dialog = dialog;
        this.value = value;
    }

    @Override
    public void execute() {
        AppUtil.hideKeyboard(activity.thisActivity);
        // The OTP is read as typed, without TextFieldReader, and is only checked for being
        // non-empty.
        String otpStr = form.otpInput.getText().toString();
        if (AppUtil.isNotEmpty(otpStr)) {
            form.submitButton.setVisibility(View.GONE);
            form.progress.setVisibility(View.VISIBLE);
            // Clears any earlier message in the dialog before the new attempt.
            form.messageText.setText("");
            OnlineDAO dao = activity.onlineDao;
            String userId = activity.configStore.getUserId();
            // The state is sent as its decimal string, so 3 becomes "3".
            String stateStr = String.valueOf(state);
            EditProfileChangeCallback callback = new EditProfileChangeCallback(this);
            HashMap map = RequestHelper.createParams("packagename", "com.example.client", "user_id",
                    userId);
            map.put("state", stateStr);
            map.put("type", type);
            map.put("otp", otpStr);
            MajorRequestJson json = new MajorRequestJson(dao.apiKey, "User", "check_otp_for_request_change", map);
            dao.api.send(json).enqueue(new OnlineBs5ActivityCallback(dao, callback));
        } else {
            AppUtil.showErrorMessage(activity.appConfig, activity.thisActivity, (ViewGroup) dialog.getWindow().getDecorView(), activity.translations.getOtpCantBeEmpty());
        }
    }
}
