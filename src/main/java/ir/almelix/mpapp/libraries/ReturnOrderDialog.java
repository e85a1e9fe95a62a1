/*
 * Checks the return explanation typed into the first dialog and, when it is long enough, opens a
 * second dialog asking the user to confirm it. The confirmation layout is inflated and bound by
 * hand, then styled from AppConfig, AppText and the host's fonts and dark mode. Its cancel text
 * only closes the confirmation, while its submit text runs ReturnOrderConfirmAction with the same
 * explanation. An explanation that is too short leaves the first dialog open and shows a snackbar
 * inside it.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import bindings.ReturnOrderBinding;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.OrderReturnHandler;
import ir.almelix.mpapp.activities.TextFieldReader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;

import binding.ViewFinder;
import layoutdirection.DialogDirection;
import styling.WindowStyler;
import tasks.BaseTask;

public final class ReturnOrderDialog extends BaseTask {

    /**
     * Source of the activity, the fonts and the dark-mode flag used for inflating and styling.
     */
    public final LoginDialogHelper host;
    public final ReturnOrderBinding binding;
    public final AppConfig config;
    /**
     * The explanation dialog; it stays open under the confirmation, and the snackbar is shown on
     * its window.
     */
    public final Dialog dialog;
    public final AppText text;
    public final String style;
    public final int theme;
    /**
     * Held as the interface type; ReturnOrderConfirmAction casts it back to OrderReturnHandler.
     */
    public final LoginDialogHelper.ReturnDialogListener callback;

    public ReturnOrderDialog(LoginDialogHelper loginDialogHelper, ReturnOrderBinding returnOrderBinding, AppConfig appConfig, Dialog dialog, AppText appText, String style, int theme, OrderReturnHandler orderReturnHandler) {
        this.host = loginDialogHelper;
        this.binding = returnOrderBinding;
        this.config = appConfig;
        this.dialog = dialog;
        this.text = appText;
        this.style = style;
        this.theme = theme;
        this.callback = orderReturnHandler;
    }

    @Override
    public final void execute() {
        // This same text is shown in the confirmation and later sent with the request.
        String str = TextFieldReader.read(this.binding.explainInput);
        // The explanation needs at least three characters
        if (str.length() >= 3) {
            // For example, "ab" has length 2 and ends at the snackbar below, while "abc" has
            // length 3 and reaches this inflation.
            View inflate = this.host.activity.getLayoutInflater().inflate(R.layout.dialog_return_order_req_confirm, null, false);
            // i always holds the id being looked up, so if a required view is absent, the
            // exception below names that id.
            int i = R.id.cancel_btn;
            CardView cardView = (CardView) ViewFinder.findChildViewById(R.id.cancel_btn, inflate);
            if (cardView != null) {
                i = R.id.cancel_btn_text;
                TextView textView = (TextView) ViewFinder.findChildViewById(R.id.cancel_btn_text, inflate);
                if (textView != null) {
                    i = R.id.desc;
                    TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.desc, inflate);
                    if (textView2 != null) {
                        // The layout's root is the LinearLayout used as the dialog content.
                        LinearLayout linearLayout = (LinearLayout) inflate;
                        i = R.id.ok_btn;
                        CardView cardView2 = (CardView) ViewFinder.findChildViewById(R.id.ok_btn, inflate);
                        if (cardView2 != null) {
                            i = R.id.ok_btn_text;
                            TextView textView3 = (TextView) ViewFinder.findChildViewById(R.id.ok_btn_text, inflate);
                            if (textView3 != null) {
                                i = R.id.reason_text;
                                TextView textView4 = (TextView) ViewFinder.findChildViewById(R.id.reason_text, inflate);
                                if (textView4 != null) {
                                    i = R.id.title;
                                    TextView textView5 = (TextView) ViewFinder.findChildViewById(R.id.title, inflate);
                                    if (textView5 != null) {
                                        // "bottom" gives a bottom sheet. Any other style gives a
                                        // plain dialog, which is then set to full width and
                                        // wrapped height.
                                        Dialog confirmDialog = this.style.equals("bottom") ? new BottomSheetDialog(this.host.activity, this.theme) : new Dialog(this.host.activity, this.theme);
                                        confirmDialog.setContentView(linearLayout);
                                        // Back press closes only the confirmation, the same as the
                                        // cancel text.
                                        confirmDialog.setCancelable(true);
                                        // The keyboard from the explanation field does not stay
                                        // open over the confirmation.
                                        confirmDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                        if (!this.style.equals("bottom")) {
                                            confirmDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        }
                                        linearLayout.setBackground(AppUtil.getDialogBackground(this.host.activity, this.config, this.host.darkMode));
                                        // Only the title is passed true here, the same flag that
                                        // the reason text's typeface call uses.
                                        WindowStyler.applyFont(this.config, this.host.fonts, false, textView3);
                                        WindowStyler.applyFont(this.config, this.host.fonts, false, textView);
                                        WindowStyler.applyFont(this.config, this.host.fonts, true, textView5);
                                        WindowStyler.applyFont(this.config, this.host.fonts, false, textView2);
                                        textView4.setTypeface(this.host.fonts.getTypeface(this.config.getFontOfAppEnvironment(), true));
                                        textView5.setText(this.text.getAreYouSure());
                                        textView4.setText(str);
                                        textView2.setText(this.text.getAreYouSureToSubmitReturnReqWithBelowExplain());
                                        // Header and text colours depend on dark mode through
                                        // resolveColor, while the buttons take fixed colours
                                        // parsed from the config.
                                        textView5.setTextColor(AppUtil.resolveColor(this.host.activity, this.config.getDialogHeaderColor(), this.host.darkMode, 5));
                                        textView2.setTextColor(AppUtil.resolveColor(this.host.activity, this.config.getDialogTextColor(), this.host.darkMode, 4));
                                        textView4.setTextColor(AppUtil.resolveColor(this.host.activity, this.config.getDialogTextColor(), this.host.darkMode, 4));
                                        // The submit card uses the negative button colour and the
                                        // cancel card the neutral one. Both share the environment
                                        // card radius, converted from dp to pixels.
                                        cardView2.setCardBackgroundColor(AppUtil.parseColor(this.config.getDialogNegativeBtnColor()));
                                        cardView.setCardBackgroundColor(AppUtil.parseColor(this.config.getDialogNeutralBtnColor()));
                                        cardView2.setRadius(AppUtil.dpToPx(AppUtil.toInt(this.config.getAppEnvironmentCardRadius())));
                                        cardView.setRadius(AppUtil.dpToPx(AppUtil.toInt(this.config.getAppEnvironmentCardRadius())));
                                        textView3.setText(this.text.getSubmitRequest());
                                        textView3.setTextColor(AppUtil.parseColor(this.config.getAppOnButtonTextColor()));
                                        textView.setText(this.text.getEditExplain());
                                        textView.setTextColor(AppUtil.parseColor(this.config.getAppOnButtonTextColor()));
                                        // Cancel closes just the confirmation so the explanation
                                        // can be edited; submit hands the checked explanation to
                                        // ReturnOrderConfirmAction.
                                        textView.setOnClickListener(new DismissDialogAction(confirmDialog));
                                        textView3.setOnClickListener(new ReturnOrderConfirmAction(this, confirmDialog, str));
                                        if (confirmDialog.getWindow() != null) {
                                            // Only the exact value rtl gives direction 1; any
                                            // other value gives 0.
                                            if (this.config.getAppLayoutsDirection().equals("rtl")) {
                                                DialogDirection.apply(confirmDialog, 1);
                                            } else {
                                                DialogDirection.apply(confirmDialog, 0);
                                            }
                                        }
                                        confirmDialog.show();
                                        // Returning here skips both the missing-view exception and
                                        // the snackbar below.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a required view is missing from the inflated layout;
            // getResourceName turns the remembered id into its resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
        // Shown on the explanation dialog's own window so it appears above that dialog, which
        // stays open for another try.
        AppUtil.showSnackbar(this.config, this.host.activity, (ViewGroup) this.dialog.getWindow().getDecorView(), this.text.getPleaseEnterExplainField());
    }
}
