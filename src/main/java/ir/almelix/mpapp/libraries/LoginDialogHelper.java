package ir.almelix.mpapp.libraries;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import binding.ViewFinder;
import bindings.ReturnOrderBinding;
import fonts.AppFont;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.MainActivity;
import ir.almelix.mpapp.activities.AppSession;
import ir.almelix.mpapp.activities.OfflineTransferSubmitCallback;
import ir.almelix.mpapp.activities.OrderReturnHandler;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import layoutdirection.DialogDirection;

/**
 * The app's dialogs: a message, and a confirmation with up to three buttons whose clicks go to a
 * {@link LoginDialogListener}.
 */
public final class LoginDialogHelper {

    public final ViewGroup root;
    public final AppCompatActivity activity;
    public final AppSession store;
    public final RootConfig rootConfig;
    public final AppConfig appConfig;
    public final AppText appText;
    public final boolean darkMode;
    public final AppFont fonts;

    public LoginDialogHelper(ViewGroup root, AppCompatActivity activity, AppSession store, RootConfig rootConfig) {
        this.root = root;
        this.activity = activity;
        this.store = store;
        this.rootConfig = rootConfig;
        this.appConfig = rootConfig.getAppConfig();
        this.appText = rootConfig.getAppText();
        this.darkMode = store.isDarkTheme();
        this.fonts = new AppFont(activity);
    }

    /** Confirm, cancel and the dialog closing by any way. */
    public interface LoginDialogListener {
        void onConfirm();

        void onCancel();

        void onDismiss();
    }

    /** Handed on by the return-order dialog to its confirmation. */
    public interface ReturnDialogListener {
    }

    /** Handed on by the offline-transfer dialog to its submit. */
    public interface SubmitCallback {
    }

    /** Handed on by the update dialog to its update action. */
    public interface UpdateTargetListener {
    }

    public AlertDialog showMessageDialog(String title, String message, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(AppUtil.formatDigits(appConfig, message))
                .setCancelable(cancelable)
                .setPositiveButton(appText.getOk(), null)
                .create();
        return show(dialog);
    }

    /**
     * A confirmation: okText confirms, cancelText cancels, and a non-empty thirdText adds a button
     * that only closes the dialog.
     */
    public AlertDialog showConfirmDialog(boolean cancelable, String title, String message, String okText, String cancelText, String thirdText, LoginDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(AppUtil.formatDigits(appConfig, message))
                .setCancelable(cancelable)
                .setPositiveButton(okText, (d, which) -> listener.onConfirm())
                .setNegativeButton(cancelText, (d, which) -> listener.onCancel())
                .setOnDismissListener(d -> listener.onDismiss());
        if (!thirdText.equals("")) {
            builder.setNeutralButton(thirdText, null);
        }
        return show(builder.create());
    }

    public AlertDialog show(AlertDialog dialog) {
        dialog.show();
        DialogDirection.apply(dialog, appConfig.getAppLayoutsDirection().equals("rtl") ? 1 : 0);
        return dialog;
    }

    /**
     * A dialog holding content, laid out in the app's direction: a bottom sheet for the style
     * "bottom", else a full-width plain dialog.
     */
    public Dialog createDialog(String style, int theme, View content) {
        Dialog dialog = style.equals("bottom") ? new BottomSheetDialog(activity, theme) : new Dialog(activity, theme);
        dialog.setContentView(content);
        if (!style.equals("bottom")) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        content.setBackground(AppUtil.getDialogBackground(activity, appConfig, darkMode));
        DialogDirection.apply(dialog, appConfig.getAppLayoutsDirection().equals("rtl") ? 1 : 0);
        return dialog;
    }

    /** The offline-transfer dialog: a proof text, a proof image and a submit that needs one of them. */
    public Dialog showOfflineTransferDialog(String style, int theme, OfflineTransferSubmitCallback callback) {
        View content = activity.getLayoutInflater().inflate(R.layout.dialog_offline_transfer, null, false);
        Dialog dialog = createDialog(style, theme, content);
        ViewFinder.require(R.id.submit_button, content).setOnClickListener(new SubmitTransferProofListener(this,
                ViewFinder.require(R.id.proof_text, content), ViewFinder.require(R.id.proof_image, content), appConfig, dialog, callback));
        dialog.show();
        return dialog;
    }

    /** The return-order dialog: an explanation whose submit checks it and asks to confirm it. */
    public Dialog showReturnOrderDialog(String style, int theme, OrderReturnHandler handler) {
        ReturnOrderBinding binding = ReturnOrderBinding.inflate(activity.getLayoutInflater());
        Dialog dialog = createDialog(style, theme, binding.rootLayout);
        binding.submitButton.setOnClickListener(new ReturnOrderDialog(this, binding, appConfig, dialog, appText, style, theme, handler));
        dialog.show();
        return dialog;
    }

    /**
     * Offers a newer version of the app. Its button runs the update action; a forced update has no
     * other button, can't be cancelled and stays open.
     */
    public AlertDialog showUpdateDialog(boolean forced, MainActivity.UpdateListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(R.string.update_message)
                .setCancelable(!forced)
                .setPositiveButton(R.string.update_button, null);
        if (!forced) {
            builder.setNegativeButton(appText.getCancel(), null);
        }
        AlertDialog dialog = show(builder.create());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new UpdateTargetMarketAction(dialog, listener, forced));
        return dialog;
    }
}
