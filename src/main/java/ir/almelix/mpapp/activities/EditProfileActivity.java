/*
 * Shows the signed-in user's email and phone, with a card on each row for adding, verifying or
 * changing it. A card tap goes to askChange, which picks a state number and, if needed, asks for a
 * new value. requestChange then sends a User/request_change request. On success, showOtpDialog
 * opens a dialog that cannot be cancelled, whose submit runs EditProfileOtpVerifyTask with the
 * same type, state and value, and whose back press runs EditProfileLeaveConfirmTask.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

import java.util.HashMap;

import bindings.EditProfileOtpBinding;
import databinding.EditProfileActivityViews;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineBs5ActivityCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.LoginDialogHelper;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.UserObject;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import layoutdirection.DialogDirection;
import network.RequestHelper;
import styling.WindowStyler;

/**
 * The signed-in user's email and phone, each verified or not. A row's card adds a value (state 2),
 * verifies the stored one (state 3) or changes a verified one (other states): the server is asked
 * for it and sends a code, which the OTP dialog checks through EditProfileOtpVerifyTask.
 */
public class EditProfileActivity extends AppCompatActivity {

    public EditProfileActivity thisActivity;
    public AppSession configStore;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText translations;
    public OnlineDAO onlineDao;
    public EditProfileActivityViews binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        configStore = new AppSession(this, 23);
        rootConfig = configStore.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        translations = rootConfig.getAppText();
        onlineDao = new OnlineDAO(translations, appConfig, this, null);
        binding = EditProfileActivityViews.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        WindowStyler.applyLayoutDirection(appConfig, getWindow());
        // The user object is expected to be present here, since its fields are read without a
        // check.
        UserObject user = rootConfig.getUserObject();
        binding.emailText.setText(user.getEmail());
        binding.phoneText.setText(user.getPhone());
        // The card label follows the same rule for both rows. A verified value offers "change"; an
        // unverified one offers "add" when empty and "verify" otherwise.
        showRow(user.getEmailVerify() == 1, binding.emailVerifyIcon, binding.emailVerifyText, binding.changeEmailCard, binding.changeEmailText, translations.getEmailIsVerified(),
                user.getEmailVerify() == 1 ? translations.getChangeEmail() : getString(user.getEmail().equals("") ? R.string.add_email : R.string.verify_email));
        showRow(user.getPhoneVerify() == 1, binding.phoneVerifyIcon, binding.phoneVerifyText, binding.changePhoneCard, binding.changePhoneText, translations.getPhoneIsVerified(),
                user.getPhoneVerify() == 1 ? translations.getChangePhone() : getString(user.getPhone().equals("") ? R.string.add_phone : R.string.verify_phone));
        binding.changeEmailCard.setOnClickListener(v -> askChange("email"));
        binding.changePhoneCard.setOnClickListener(v -> askChange("phone"));
    }

    /** A row in its verified look (the configured colours) or its unverified one, and its card's label. */
    public void showRow(boolean verified, IconicsImageView icon, TextView verifyText, CardView card, TextView changeText, String verifiedText, String changeLabel) {
        // Only the verified look sets colours; an unverified row keeps its layout colours.
        if (verified) {
            verifyText.setTextColor(AppUtil.parseColor(appConfig.getEditProfileVerifiedIconColor()));
            verifyText.setText(verifiedText);
            card.setCardBackgroundColor(AppUtil.parseColor(appConfig.getEditProfileChangeBtnColor()));
            changeText.setTextColor(AppUtil.parseColor(appConfig.getEditProfileChangeBtnTextColor()));
        }
        icon.setIcon(AppUtil.getIcon(verified ? "check_all" : "alert_circle"));
        // The icon is tinted with the verify text's current colour, so it matches whichever look
        // was applied above.
        icon.setColorFilter(verifyText.getCurrentTextColor(), PorterDuff.Mode.SRC_IN);
        changeText.setText(changeLabel);
    }

    /** A stored, unverified value is verified as it is; otherwise the new value is asked for. */
    public void askChange(String type) {
        // The user is read from a fresh getRootConfig(), not the rootConfig field, so the state
        // reflects whatever is stored at the time of the tap.
        UserObject user = configStore.getRootConfig().getUserObject();
        String stored = type.equals("email") ? user.getEmail() : user.getPhone();
        // A stored but unverified value is sent as it is with state 3, and no prompt is shown.
        if (!stored.equals("") && (type.equals("email") ? user.getEmailVerify() : user.getPhoneVerify()) != 1) {
            requestChange(type, 3, stored);
            return;
        }
        EditText input = new EditText(this);
        input.setId(R.id.value_input);
        // The prompt's title is the card's own label. OK sends state 2 when nothing is stored,
        // otherwise state 1 (a verified value being replaced). For example, an empty email gives
        // 2, and a verified phone gives 1.
        new LoginDialogHelper(binding.rootLayout, this, configStore, rootConfig).show(new AlertDialog.Builder(this)
                .setTitle((type.equals("email") ? binding.changeEmailText : binding.changePhoneText).getText())
                .setView(input)
                .setPositiveButton(translations.getOk(), (d, which) -> requestChange(type, stored.equals("") ? 2 : 1, TextFieldReader.read(input)))
                .setNegativeButton(translations.getCancel(), null)
                .create());
    }

    /** Asks the server for the change, which makes it send a code to the value; then opens the OTP dialog. */
    public void requestChange(String type, int state, String value) {
        // The user id comes from the session, which returns "" when no one is signed in.
        HashMap params = RequestHelper.createParams("packagename", "com.example.client", "user_id", configStore.getUserId());
        params.put("state", String.valueOf(state));
        params.put("type", type);
        params.put("value", value);
        onlineDao.api.send(new MajorRequestJson(onlineDao.apiKey, "User", "request_change", params)).enqueue(new OnlineBs5ActivityCallback(onlineDao, new OnlineDAO.OnlineBs5Listener() {
            @Override
            public void onError(SimpleError error) {
                AppUtil.showErrorMessage(appConfig, thisActivity, binding.rootLayout, error.getErrorMessage());
            }

            @Override
            public void onSuccess(Bs5Response response) {
                // The server's reply message becomes the OTP dialog's text, and type, state and
                // value are carried forward for the verify step.
                showOtpDialog(type, state, value, response.getFa());
            }
        }));
    }

    /** The OTP dialog: its submit checks the code, and leaving it (back) asks first. */
    public void showOtpDialog(String type, int state, String value, String message) {
        EditProfileOtpBinding form = EditProfileOtpBinding.inflate(getLayoutInflater());
        // Back is overridden to run the leave-confirm task instead of closing the dialog directly.
        Dialog dialog = new Dialog(this) {
            @Override
            public void onBackPressed() {
                new EditProfileLeaveConfirmTask(thisActivity, this).execute();
            }
        };
        // Not cancellable, so touching outside does not close the dialog either.
        dialog.setCancelable(false);
        dialog.setContentView(form.root);
        form.messageText.setText(message);
        form.progress.setVisibility(View.GONE);
        // The verify task gets the same type, state and value that were sent, plus the dialog so
        // it can close it.
        form.submitButton.setOnClickListener(new EditProfileOtpVerifyTask(this, form, type, state, dialog, value));
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DialogDirection.apply(dialog, appConfig.getAppLayoutsDirection().equals("rtl") ? 1 : 0);
    }
}
