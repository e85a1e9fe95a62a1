/*
 * Drives ContactUsActivity's form against StandInServer, which TestSupport.start launches and sets
 * as the app's server. Each test fills the form through fill, taps submit and checks what the
 * server stored, the message or dialog shown and the state of the fields and the button. The third
 * test starts no server and so sees the connection error.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.TestSupport;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    /**
     * Stays null in the test that runs without a server, which is why stop() checks it.
     */
    StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /**
     * Subject and contact are always the same; only the message and the captcha answer vary, which
     * lets each test trigger one check.
     */
    void fill(ContactUsActivity activity, String message, int captcha) {
        activity.binding.subjectInput.setText("سفارش");
        activity.binding.contactInput.setText("a@b.ir");
        activity.binding.messageInput.setText(message);
        activity.binding.captchaInput.setText(String.valueOf(captcha));
    }

    @Test
    public void messageIsSentStoredAndTheFormCleared() throws Exception {
        server = TestSupport.start();
        ContactUsActivity activity = Robolectric.setupActivity(ContactUsActivity.class);
        // The right captcha answer is the product of the activity's two numbers.
        fill(activity, "سفارش من هنوز نرسیده است", activity.captchaFirst * activity.captchaSecond);
        activity.binding.submitButton.performClick();
        // A sent message is confirmed in a dialog, so the first dialog marks the arrival of the
        // reply.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null);

        JsonArray stored = server.data.getAsJsonArray("contact");
        assertEquals(1, stored.size());
        assertEquals("سفارش من هنوز نرسیده است", stored.get(0).getAsJsonObject().get("text").getAsString());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The confirmation names the subject between « and ».
        assertTrue(message.getText().toString().contains("«سفارش»"));
        // After a send, the message and captcha fields are cleared while the contact stays filled
        // for the next message.
        assertEquals("", activity.binding.messageInput.getText().toString());
        assertEquals("", activity.binding.captchaInput.getText().toString());
        assertEquals("a@b.ir", activity.binding.contactInput.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.submitButton.getVisibility());
    }

    @Test
    public void badInputShowsItsMessageAndSendsNothing() throws Exception {
        server = TestSupport.start();
        ContactUsActivity activity = Robolectric.setupActivity(ContactUsActivity.class);
        int answer = activity.captchaFirst * activity.captchaSecond;

        // An empty message is rejected before the captcha is checked, so even the right answer
        // gets the empty-fields message.
        fill(activity, "", answer);
        activity.binding.submitButton.performClick();
        assertEquals(activity.translations.getFieldsCantBeEmpty(), TestSupport.snackbar(activity));

        fill(activity, "سفارش من هنوز نرسیده است", answer + 1);
        activity.binding.submitButton.performClick();
        assertEquals(activity.translations.getWrongCaptcha(), TestSupport.snackbar(activity));

        // A five-character message passes the empty and captcha checks but is still rejected as
        // too short.
        fill(activity, "سلام!", answer);
        activity.binding.submitButton.performClick();
        assertEquals(activity.translations.getMessageIsTooShort(), TestSupport.snackbar(activity));

        // None of the three tries reached the server, and the button stays visible throughout.
        assertEquals(0, server.data.getAsJsonArray("contact").size());
        assertEquals(View.VISIBLE, activity.binding.submitButton.getVisibility());
    }

    @Test
    public void noServerShowsTheConnectionErrorAndTheButtonComesBack() throws Exception {
        ContactUsActivity activity = Robolectric.setupActivity(ContactUsActivity.class);
        fill(activity, "سفارش من هنوز نرسیده است", activity.captchaFirst * activity.captchaSecond);
        activity.binding.submitButton.performClick();
        // The button hides as soon as it is clicked, before any reply arrives.
        assertEquals(View.GONE, activity.binding.submitButton.getVisibility());
        TestSupport.await(() -> activity.binding.submitButton.getVisibility() == View.VISIBLE);
        // Once the failure returns the button, the connection error message is shown.
        assertEquals(activity.onlineDao.errorFactory.connectionError().getErrorMessage(), TestSupport.snackbar(activity));
    }
}
