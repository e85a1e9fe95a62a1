/*
 * Drives CommentsActivity for post "1" against StandInServer, which TestSupport.start launches and
 * sets as the app's server. Each test opens the screen, waits for the first load, taps add, then
 * fills and submits the comment dialog through fill. The tests check the listed rows, what the
 * server stored and the message (snackbar) shown on the screen or inside the dialog. The third
 * test starts no server, so both the load and the send hit a connection error.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.TestSupport;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest {

    /**
     * Stays null in the test that runs without a server, which is why stop() checks it.
     */
    StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** The message (snackbar) shown last in the dialog. */
    static String message(Dialog dialog) {
        TestSupport.settleMessages();
        // The dialog's messages show in its own decor view, not in the activity's content, so this
        // reads the last child of that view; unlike TestSupport.snackbar it expects a snackbar
        // text to be there.
        ViewGroup decor = (ViewGroup) dialog.getWindow().getDecorView();
        return ((TextView) decor.getChildAt(decor.getChildCount() - 1).findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    CommentsActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class).putExtra("post_id", "1");
        CommentsActivity activity = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        // Waits for the progress view to hide, which marks the end of the first load, so the add
        // dialog opens over a settled list.
        TestSupport.await(() -> activity.binding.progress.getVisibility() == View.GONE);
        activity.binding.addButton.performClick();
        return activity;
    }

    /**
     * Fills the latest dialog with a fixed name, then the given comment and captcha answer, so
     * each test can give a right or a wrong answer.
     */
    Dialog fill(String comment, int captcha) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name_input)).setText("علی");
        ((EditText) dialog.findViewById(R.id.comment_input)).setText(comment);
        ((EditText) dialog.findViewById(R.id.captcha_input)).setText(String.valueOf(captcha));
        dialog.findViewById(R.id.submit_button).performClick();
        return dialog;
    }

    @Test
    public void seededCommentsShowAndASentOneIsStoredAndListed() throws Exception {
        server = TestSupport.start();
        CommentsActivity activity = open();
        assertEquals(2, activity.binding.commentsLayout.getChildCount());
        // The right captcha answer is the product of the activity's two numbers; 3 and 4, for
        // example, give 12.
        Dialog dialog = fill("نوشته‌ی خوبی بود", activity.captchaFirst * activity.captchaSecond);
        // The server lists 2 comments for this post at first, so a third row means the sent
        // comment was added.
        TestSupport.await(() -> activity.binding.commentsLayout.getChildCount() == 3);

        assertFalse(dialog.isShowing());
        // A row shows the name and the comment on two lines, joined by a newline.
        assertEquals("علی\nنوشته‌ی خوبی بود", ((TextView) activity.binding.commentsLayout.getChildAt(2)).getText().toString());
        JsonArray stored = server.data.getAsJsonArray("comments");
        // The server appends every comment to one array, so the one just sent is the last entry.
        JsonObject comment = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("علی", comment.get("name").getAsString());
        assertEquals("1", comment.get("post_id").getAsString());
        assertEquals("نظر شما ثبت شد", TestSupport.snackbar(activity));
    }

    @Test
    public void emptyFieldsAndAWrongCaptchaShowInTheDialogAndSendNothing() throws Exception {
        server = TestSupport.start();
        CommentsActivity activity = open();
        int answer = activity.captchaFirst * activity.captchaSecond;

        // An empty comment is rejected before the captcha is checked, so even the right answer
        // gets the empty-fields message.
        Dialog dialog = fill("", answer);
        assertEquals(activity.translations.getFieldsCantBeEmpty(), message(dialog));
        // The same dialog stays open; answer + 1 is always wrong.
        fill("نوشته‌ی خوبی بود", answer + 1);
        assertEquals(activity.translations.getWrongCaptcha(), message(dialog));

        // The array keeps its starting size of 3, so neither try reached the server, and the
        // submit button stays available.
        assertEquals(3, server.data.getAsJsonArray("comments").size());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.submit_button).getVisibility());
    }

    @Test
    public void noServerShowsTheErrorOnTheListAndInTheDialog() throws Exception {
        // No server is started here, so loading the list fails and its error shows on the screen.
        CommentsActivity activity = open();
        String error = activity.onlineDao.errorFactory.connectionError().getErrorMessage();
        assertEquals(error, TestSupport.snackbar(activity));

        Dialog dialog = fill("نوشته‌ی خوبی بود", activity.captchaFirst * activity.captchaSecond);
        View submit = dialog.findViewById(R.id.submit_button);
        // Sending hides submit, and it shows again once the request fails; that is the moment the
        // dialog's message is read.
        TestSupport.await(() -> submit.getVisibility() == View.VISIBLE);
        assertEquals(error, message(dialog));
    }
}
