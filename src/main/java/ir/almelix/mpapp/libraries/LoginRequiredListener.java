/*
 * Handles the login-required dialog that PollVoteClickListener raises when a signed-out user tries
 * to vote. Only confirm acts: it routes through an ActionRouter with type "105" and empty data.
 * Cancel and dismiss do nothing.
 */
package ir.almelix.mpapp.libraries;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.activities.AppSession;
import ir.almelix.mpapp.models.RootConfig;

public final class LoginRequiredListener implements LoginDialogHelper.LoginDialogListener {
    public final PollVoteClickListener holder;

    public LoginRequiredListener(PollVoteClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        FormViewContext host = holder.host;
        RootConfig config = host.rootConfig;
        AppSession form = host.formEntity;
        AppCompatActivity activity = host.activity;
        ViewGroup root = host.rootView;
        // A new router is built on each confirm, using the host of the vote click that raised the
        // dialog.
        new ActionRouter(root, activity, form, config).open("105", "");
    }
}
