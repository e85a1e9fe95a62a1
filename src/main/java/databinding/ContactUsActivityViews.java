/*
 * Finds the contact form's views in activity_contact_us: subject, contact and message inputs, the
 * captcha text and its input, submit and progress. Each is looked up once by id in the
 * constructor, which throws with the id's name when the layout lacks one. A form change must
 * therefore keep these ids or change this class with it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.ViewFinder;
import ir.almelix.mpapp.R;

/** The views of activity_contact_us. */
public final class ContactUsActivityViews {

    public final LinearLayout rootLayout;
    public final EditText subjectInput;
    public final EditText contactInput;
    public final EditText messageInput;
    public final TextView captchaText;
    public final EditText captchaInput;
    public final View submitButton;
    public final View progress;

    public ContactUsActivityViews(View root) {
        // root_layout is looked up like any other id, and findViewById matches the root too. Since
        // the inflated root is not otherwise kept, this field is the only one that can hold it.
        rootLayout = ViewFinder.require(R.id.root_layout, root);
        subjectInput = ViewFinder.require(R.id.subject_input, root);
        contactInput = ViewFinder.require(R.id.contact_input, root);
        messageInput = ViewFinder.require(R.id.message_input, root);
        captchaText = ViewFinder.require(R.id.captcha_text, root);
        captchaInput = ViewFinder.require(R.id.captcha_input, root);
        submitButton = ViewFinder.require(R.id.submit_button, root);
        progress = ViewFinder.require(R.id.progress, root);
    }

    public static ContactUsActivityViews inflate(LayoutInflater inflater) {
        return new ContactUsActivityViews(inflater.inflate(R.layout.activity_contact_us, null, false));
    }
}
