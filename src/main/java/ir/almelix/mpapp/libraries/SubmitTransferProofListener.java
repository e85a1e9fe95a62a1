/*
 * Submit action for a money-transfer proof dialog. It reads the typed proof and the image-proof
 * text and refuses to continue when both are blank. Otherwise it closes the dialog and, if a
 * callback is set, sends a Purchase/create_pending_purchase_offline_transfer request for the
 * GatewayActivity held by that callback. The reply goes to Bs5ResultCallbackSeven together with an
 * OfflineTransferResultCallback built from the same submit callback.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import ir.almelix.mpapp.activities.GatewayActivity;
import ir.almelix.mpapp.activities.OfflineTransferResultCallback;
import ir.almelix.mpapp.activities.OfflineTransferSubmitCallback;
import ir.almelix.mpapp.dataproviders.Bs5ResultCallbackSeven;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import network.RequestHelper;
import tasks.BaseTask;

import java.util.HashMap;

public final class SubmitTransferProofListener extends BaseTask {
    public final LoginDialogHelper owner;
    public final EditText proofText;
    public final TextView imageProofView;
    public final AppConfig appConfig;
    public final Dialog dialog;
    public final LoginDialogHelper.SubmitCallback callback;

    public SubmitTransferProofListener(LoginDialogHelper loginDialogHelper, EditText editText, TextView textView, AppConfig appConfig, Dialog dialog, OfflineTransferSubmitCallback submitCallback) {
        this.owner = loginDialogHelper;
        this.proofText = editText;
        this.imageProofView = textView;
        this.appConfig = appConfig;
        this.dialog = dialog;
        this.callback = submitCallback;
    }

    @Override
    public final void execute() {
        String text = proofText.getText().toString();
        String imageText = imageProofView.getText().toString();
        // The typed text is trimmed before the check but the image text is not, so whitespace
        // alone in the text field counts as empty. For example, text "  " with image "" stops
        // here, while text "" with image "x" passes.
        if (text.trim().equals("") && imageText.equals("")) {
            // The message is shown on the dialog's own decor view, so it appears over the dialog,
            // which stays open with the input intact.
            AppUtil.showMessage(appConfig, owner.activity, (ViewGroup) dialog.getWindow().getDecorView(), "لطفا حداقل یکی از موارد رسید متنی یا تصویری انتقال وجه را بارگذاری نمایید");
            return;
        }
        // The dialog is dismissed only after validation passes. When the callback is null, the
        // dialog simply closes and no request is sent.
        dialog.dismiss();
        LoginDialogHelper.SubmitCallback callback = this.callback;
        if (callback != null) {
            // This cast always succeeds, because the constructor accepts only an
            // OfflineTransferSubmitCallback.
            OfflineTransferSubmitCallback apply = (OfflineTransferSubmitCallback) callback;
            GatewayActivity activity = apply.activity;
            // The purchase details come from the GatewayActivity's fields at the moment of submit,
            // not from this dialog.
            activity.showLoading();
            OnlineDAO onlineDao = activity.onlineDao;
            String userId = activity.configStore.getUserId();
            String purchaseType = activity.purchaseType;
            String typeId = activity.typeId;
            String couponCode = activity.couponCode;
            OfflineTransferResultCallback resultCallback = new OfflineTransferResultCallback(apply);
            HashMap params = RequestHelper.createParams("packagename", "org.sample.example", "user_id", userId);
            params.put("type_id", typeId);
            params.put("purchase_type", purchaseType);
            // The untrimmed text is sent, and either proof field may be an empty string as long as
            // the other is not.
            params.put("transfer_proof", text);
            params.put("transfer_proof_img", imageText);
            params.put("coupon_code", couponCode);
            // The device name and id are added to every request, the id being read through the
            // DAO's context.
            params.put("device_name", AppUtil.getDeviceName());
            params.put("device_id", AppUtil.getDeviceId(onlineDao.context));
            MajorRequestJson majorRequestJson = new MajorRequestJson(onlineDao.apiKey, "Purchase", "create_pending_purchase_offline_transfer", params);
            onlineDao.api.send(majorRequestJson).enqueue(new Bs5ResultCallbackSeven(onlineDao, resultCallback));
        }
    }
}
