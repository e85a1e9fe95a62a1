/*
 * Drives EditProfileActivity's email and phone verification against StandInServer, with the
 * server's first user signed in before the screen opens. After each request, the test reads the
 * one-time code straight from the server's stored codes and submits it through the latest shown
 * dialog. The tests check the screen's texts and messages, the result code, the stored user and
 * the server's data. The second test also walks through empty and wrong codes and the confirmation
 * asked before leaving a code dialog.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.TestSupport;
import ir.almelix.mpapp.models.UserObject;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    StandInServer server;

    @After
    public void stop() {
        // Every test calls open, which starts the server, so no null check is needed.
        server.stop();
    }

    EditProfileActivity open() throws Exception {
        server = TestSupport.start();
        // Stores the server's first user in the root config before the activity is built, so the
        // screen starts signed in as that user.
        TestSupport.signIn(server.data.getAsJsonArray("users").get(0).toString());
        return Robolectric.setupActivity(EditProfileActivity.class);
    }

    Dialog submit(String otp) throws Exception {
        // Takes the most recently shown dialog, which is the code dialog, and types the code into
        // it.
        Dialog dialog = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 1);
        ((EditText) dialog.findViewById(R.id.otp_input)).setText(otp);
        dialog.findViewById(R.id.submit_button).performClick();
        // The wait ends either when the dialog closes, meaning the code was accepted, or when
        // submit shows again, meaning it was rejected.
        TestSupport.await(() -> !dialog.isShowing() || dialog.findViewById(R.id.submit_button).getVisibility() == View.VISIBLE);
        return dialog;
    }

    String otp(String type) {
        // Codes are kept by "user id/type"; user 1's email code, for example, is under "1/email".
        return server.data.getAsJsonObject("otps").getAsJsonObject("1/" + type).get("otp").getAsString();
    }

    @Test
    public void aChangedEmailIsVerifiedWithItsOtpAndStored() throws Exception {
        EditProfileActivity activity = open();
        activity.binding.changeEmailCard.performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.value_input)).setText("new@example.ir");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The email change first asks for the new address, and the code dialog is the next dialog
        // to show.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != prompt);

        assertFalse(submit(otp("email")).isShowing());
        assertEquals("new@example.ir", activity.binding.emailText.getText().toString());
        assertEquals(activity.translations.getEmailChangedSuccessfully(), TestSupport.snackbar(activity));
        // A result of OK lets the calling screen know the profile changed.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        UserObject stored = new AppSession(activity, 23).getRootConfig().getUserObject();
        assertEquals("new@example.ir", stored.getEmail());
        // Besides the new address, the locally stored user is now marked as email-verified.
        assertEquals(1, stored.getEmailVerify());
        assertEquals("new@example.ir", server.data.getAsJsonArray("users").get(0).getAsJsonObject().get("email").getAsString());
    }

    @Test
    public void theStoredPhoneIsVerifiedAfterEmptyAndWrongCodesAndLeavingAsksFirst() throws Exception {
        EditProfileActivity activity = open();
        activity.binding.changePhoneCard.performClick();
        // The phone card asks for no new value; it requests a code for the stored phone straight
        // away.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("09121234567", server.data.getAsJsonObject("otps").getAsJsonObject("1/phone").get("value").getAsString());

        Dialog dialog = submit("");
        assertEquals(activity.translations.getOtpCantBeEmpty(), CommentsActivityTest.message(dialog));
        submit("0");
        // A wrong code is rejected by the server, and its message shows inside the dialog.
        assertEquals("کد تأیید نادرست است", CommentsActivityTest.message(dialog));
        // Neither try changed the stored user's phone-verify flag.
        assertEquals(0, new AppSession(activity, 23).getRootConfig().getUserObject().getPhoneVerify());

        // Going back does not close the code dialog; it first asks for confirmation, and the
        // negative answer keeps the dialog open.
        dialog.onBackPressed();
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.translations.getAreYouLeavingOtpVerify(), ((TextView) leave.findViewById(android.R.id.message)).getText().toString());
        leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(dialog.isShowing());
        dialog.onBackPressed();
        AlertDialog yes = (AlertDialog) ShadowDialog.getLatestDialog();
        // A positive answer to the same question closes the code dialog.
        yes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());

        // Tapping the card again requests a new code, which is then accepted and marks the phone
        // as verified.
        activity.binding.changePhoneCard.performClick();
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != yes);
        assertFalse(submit(otp("phone")).isShowing());
        assertEquals(activity.translations.getPhoneIsVerified(), activity.binding.phoneVerifyText.getText().toString());
        assertEquals(activity.translations.getPhoneVerifiedSuccessfully(), TestSupport.snackbar(activity));
    }
}
