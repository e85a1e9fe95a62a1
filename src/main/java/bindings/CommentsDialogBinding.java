/*
 * Finds the comment dialog's views once, right after dialog_comment is inflated: the name, comment
 * and captcha inputs, the captcha's text, the submit button and a progress view. If the layout
 * lacks any of these ids, the constructor throws with that id's name. root keeps the inflated tree
 * itself for the caller to attach.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import binding.ViewFinder;
import ir.almelix.mpapp.R;

/** The views of dialog_comment: name, comment and captcha inputs, the captcha question, submit and progress. */
public final class CommentsDialogBinding {

    public final View root;
    public final EditText nameInput;
    public final EditText commentInput;
    public final TextView captchaText;
    public final EditText captchaInput;
    public final View submitButton;
    public final View progress;

    public CommentsDialogBinding(View root) {
        this.root = root;
        nameInput = ViewFinder.require(R.id.name_input, root);
        commentInput = ViewFinder.require(R.id.comment_input, root);
        captchaText = ViewFinder.require(R.id.captcha_text, root);
        captchaInput = ViewFinder.require(R.id.captcha_input, root);
        submitButton = ViewFinder.require(R.id.submit_button, root);
        progress = ViewFinder.require(R.id.progress, root);
    }

    /**
     * Inflated with no parent and not attached, so the caller must place root, for example as a
     * dialog's content. With no parent, the layout's top element gets no LayoutParams from its
     * layout_ attributes.
     */
    public static CommentsDialogBinding inflate(LayoutInflater inflater) {
        return new CommentsDialogBinding(inflater.inflate(R.layout.dialog_comment, null, false));
    }
}
