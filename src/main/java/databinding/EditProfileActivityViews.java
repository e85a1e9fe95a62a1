/*
 * Finds the profile screen's views in activity_edit_profile. Email and phone each get a value
 * text, a verify icon, a verify text, a change card and the change card's text. The two halves
 * mirror each other field for field, so what is done to one kind can be done to the other through
 * the matching fields. Each id is required at construction: an absent one throws with its resource
 * name, and a view of a different type from its field fails the cast here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

import binding.ViewFinder;
import ir.almelix.mpapp.R;

/** The views of activity_edit_profile. */
public final class EditProfileActivityViews {

    public final LinearLayout rootLayout;
    public final TextView emailText;
    /**
     * An Iconics library icon view. The layout's email_verify_icon must be one, or this assignment
     * throws ClassCastException, and the same holds for phone_verify_icon.
     */
    public final IconicsImageView emailVerifyIcon;
    public final TextView emailVerifyText;
    /**
     * The change control is a CardView field, with its label in the separate changeEmailText. The
     * phone side has the same pair.
     */
    public final CardView changeEmailCard;
    public final TextView changeEmailText;
    public final TextView phoneText;
    public final IconicsImageView phoneVerifyIcon;
    public final TextView phoneVerifyText;
    public final CardView changePhoneCard;
    public final TextView changePhoneText;

    public EditProfileActivityViews(View root) {
        rootLayout = ViewFinder.require(R.id.root_layout, root);
        emailText = ViewFinder.require(R.id.email_text, root);
        emailVerifyIcon = ViewFinder.require(R.id.email_verify_icon, root);
        emailVerifyText = ViewFinder.require(R.id.email_verify_text, root);
        changeEmailCard = ViewFinder.require(R.id.change_email_card, root);
        changeEmailText = ViewFinder.require(R.id.change_email_text, root);
        phoneText = ViewFinder.require(R.id.phone_text, root);
        phoneVerifyIcon = ViewFinder.require(R.id.phone_verify_icon, root);
        phoneVerifyText = ViewFinder.require(R.id.phone_verify_text, root);
        changePhoneCard = ViewFinder.require(R.id.change_phone_card, root);
        changePhoneText = ViewFinder.require(R.id.change_phone_text, root);
    }

    public static EditProfileActivityViews inflate(LayoutInflater inflater) {
        return new EditProfileActivityViews(inflater.inflate(R.layout.activity_edit_profile, null, false));
    }
}
