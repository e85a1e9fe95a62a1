/*
 * Finds the one-time-code dialog's views in dialog_edit_profile_otp when constructed: a message
 * text, the code input, submit and progress. Any id absent from the layout makes the constructor
 * throw with that id's name.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import binding.ViewFinder;
import ir.almelix.mpapp.R;

/** The views of dialog_edit_profile_otp: the server's message, the code input, submit and progress. */
public final class EditProfileOtpBinding {

    public final View root;
    public final TextView messageText;
    public final EditText otpInput;
    public final View submitButton;
    public final View progress;

    public EditProfileOtpBinding(View root) {
        this.root = root;
        messageText = ViewFinder.require(R.id.message_text, root);
        otpInput = ViewFinder.require(R.id.otp_input, root);
        submitButton = ViewFinder.require(R.id.submit_button, root);
        progress = ViewFinder.require(R.id.progress, root);
    }

    /**
     * Inflates with no parent and unattached, so the returned root still has to be put into a
     * dialog or parent by the caller.
     */
    public static EditProfileOtpBinding inflate(LayoutInflater inflater) {
        return new EditProfileOtpBinding(inflater.inflate(R.layout.dialog_edit_profile_otp, null, false));
    }
}
