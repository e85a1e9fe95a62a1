/*
 * Robolectric tests exercise the form inside PostActivity against a StandInServer, which @Before
 * starts for each test. They cover the signed-out login prompt, checks of every field, checkbox,
 * date and file input, the stored answers, the success action and resend, and retry after load or
 * send errors. Fields are addressed by their row index in form_fields, and the small helpers read
 * or drive the views of the current activity. For post 2, row 0 is the name, 1 the phone, 2 the
 * email, 5 and 6 dates, 8 and 9 checkbox groups, 10 a file and 13 the captcha.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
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
public class PostFormTest {

    StandInServer server;
    /**
     * Replaced by each open; every helper reads whichever activity was opened last.
     */
    PostActivity activity;

    @Before
    public void start() throws Exception {
        server = TestSupport.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    void open(String postId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class).putExtra("post_id", postId);
        activity = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        // Waits until either the loaded form or its error panel is showing.
        TestSupport.await(() -> shown(R.id.form_content) || shown(R.id.form_error));
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    boolean shown(int id) {
        // The view can be missing before the form is inflated, and isShown also needs every
        // ancestor to be visible.
        return view(id) != null && view(id).isShown();
    }

    <T extends View> T in(int row, int id) {
        // Takes the row-th child of form_fields and searches inside that row only, so the same ids
        // can repeat across rows.
        return this.<ViewGroup>view(R.id.form_fields).getChildAt(row).findViewById(id);
    }

    String text(View view) {
        return ((TextView) view).getText().toString();
    }

    void type(int row, String text) {
        this.<EditText>in(row, R.id.edittext).setText(text);
    }

    View option(int row, int option) {
        return this.<ViewGroup>in(row, R.id.flex_root).getChildAt(option);
    }

    boolean checked(int row, int option) {
        return ((Checkable) option(row, option).findViewById(R.id.checkbox)).isChecked();
    }

    void ok(Dialog dialog) {
        dialog.findViewById(android.R.id.button1).performClick();
        // Idles the main looper so the button's effects, such as starting sign-in, have run before
        // the test checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Expects an activity to have been started; the data string wins, otherwise the class name
        // is used.
        return intent.getData() != null ? intent.getDataString() : intent.getComponent().getClassName();
    }

    void fill(String name, String email, boolean rightCaptcha) {
        type(0, name);
        type(2, email);
        // A right captcha copies the shown answer text into the input, and a wrong one types "1".
        type(13, rightCaptcha ? text(in(13, R.id.answer)) : "1");
    }

    static void signIn() {
        TestSupport.signIn("{\"id\":\"7\"}");
    }

    void submit() throws Exception {
        view(R.id.form_submit).performClick();
        // Waits until the submit button is enabled again, which is how the test knows the request
        // has finished.
        TestSupport.await(() -> view(R.id.form_submit).isEnabled());
    }

    @Test
    public void aSentFormIsStoredShowsSuccessRunsItsActionAndResendClearsIt() throws Exception {
        signIn();
        open("2");
        fill("سارا", "a@b.ir", true);
        type(1, "0912");
        // Ticks option 1 of row 8, which the server then stores as that question's single
        // response.
        option(8, 1).performClick();
        submit();

        // After success the resend link shows, while the fields and the submit button are hidden.
        assertTrue(shown(R.id.form_resend) && !shown(R.id.form_fields) && !shown(R.id.form_submit));
        assertEquals("ثبت‌نام انجام شد", text(view(R.id.form_result_message)));
        // The form's success action opens its address.
        assertEquals("https://example.com/registered", started());
        String stored = server.data.get("form_answers").toString();
        assertTrue(stored.contains("\"user_id\":\"7\"") && stored.contains("\"جنسیت\",\"response\":[\"مرد\"]"));

        view(R.id.form_resend).performClick();
        assertTrue(shown(R.id.form_fields) && shown(R.id.form_submit_label));
        // Resend empties the text inputs, so the two joined values give an empty string.
        assertEquals("", text(in(0, R.id.edittext)) + text(in(13, R.id.edittext)));
        assertFalse(checked(8, 1));
    }

    @Test
    public void signedOutSubmitAsksToLoginSignedInItListsEveryProblem() throws Exception {
        open("2");
        // Signed out, submitting asks the user to sign in; both the dialog's OK and the login link
        // open SignInActivity.
        view(R.id.form_submit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("برای ارسال فرم وارد حساب خود شوید", text(dialog.findViewById(android.R.id.message)));
        ok(dialog);
        assertEquals("signin.SignInActivity", started());
        view(R.id.form_login).performClick();
        assertEquals("signin.SignInActivity", started());

        signIn();
        open("2");
        // A short name, a bad email and a wrong captcha, with the phone and the row-8 choice left
        // empty, produce five problems. They are listed one per line in field order, and nothing
        // is stored.
        fill("علی", "bad", false);
        submit();
        assertEquals("نام باید دست‌کم ۴ کاراکتر باشد\nشماره تماس الزامی است\nایمیل: آدرس ایمیل معتبر نیست\n"
                + "جنسیت الزامی است\nپاسخ سؤال امنیتی اشتباه است", TestSupport.snackbar(activity));
        assertEquals(0, server.data.getAsJsonArray("form_answers").size());
    }

    @Test
    public void checkboxesDatesAndFilesFillTheirFields() throws Exception {
        open("2");
        // Clicking options 0 then 1 leaves only option 1 ticked in row 8, while row 9 keeps both,
        // giving "false true true true".
        for (int row = 8; row <= 9; row++) {
            option(row, 0).performClick();
            option(row, 1).performClick();
        }
        assertEquals("false true true true", checked(8, 0) + " " + checked(8, 1) + " " + checked(9, 0) + " " + checked(9, 1));

        in(5, R.id.date_show).performClick();
        // Accepting the date dialog as it opens stores a hyphenated value and shows the same date
        // reversed with spaced dashes.
        ok(ShadowDialog.getLatestDialog());
        assertEquals("1370-01-01 01 - 01 - 1370", text(in(5, R.id.date_val)) + " " + text(in(5, R.id.date_show)));
        in(6, R.id.date_show).performClick();
        ok(ShadowDialog.getLatestDialog());
        assertEquals("2014-02-01 01 - 02 - 2014", text(in(6, R.id.date_val)) + " " + text(in(6, R.id.date_show)));

        in(10, R.id.file_pick).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        File file = File.createTempFile("card", ".pdf");
        // The same file is rewritten and returned twice: 201 KB is refused with the size snackbar
        // and 200 KB is accepted, so exactly 200 × 1024 bytes passes.
        for (int size : new int[]{201, 200}) {
            Files.write(file.toPath(), new byte[size * 1024]);
            shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
        assertEquals("حجم فایل بیش از ۲۰۰ کیلوبایت است", TestSupport.snackbar(activity));
        // Once accepted, the row holds the file's uri and shows its name.
        assertEquals(Uri.fromFile(file) + file.getName(), text(in(10, R.id.file_val)) + text(in(10, R.id.file_name)));
        in(10, R.id.file_remove).performClick();
        // Removing the file resets the row to the pick-a-file text.
        assertEquals("انتخاب فایل", text(in(10, R.id.file_val)) + text(in(10, R.id.file_name)));
    }

    @Test
    public void loadAndSendErrorsLetTheUserRetryAndNoResendLink() throws Exception {
        signIn();
        // Keeps the real forms and empties them on the server, so post 5's form fails to load
        // until they are put back and retry is clicked.
        JsonArray forms = server.data.getAsJsonArray("forms");
        server.data.add("forms", new JsonArray());
        open("5");
        // The load error shows the id in Latin digits, while the send error below shows it in
        // Persian digits.
        assertEquals("خطا فرمی با شناسه 2 پیدا نشد", text(view(R.id.form_error_title)) + " " + text(view(R.id.form_error_message)));
        server.data.add("forms", forms);
        view(R.id.form_retry).performClick();
        TestSupport.await(() -> shown(R.id.form_content));

        type(0, "درس");
        // Spinner position 2 is stored as that question's response.
        this.<Spinner>in(1, R.id.spinner).setSelection(2);
        type(3, text(in(3, R.id.answer)));
        // Emptying the forms again makes the send fail, and the submit label returns so the user
        // can retry.
        server.data.add("forms", new JsonArray());
        submit();
        assertEquals("فرمی با شناسه ۲ پیدا نشد", TestSupport.snackbar(activity));
        assertTrue(shown(R.id.form_submit_label));

        server.data.add("forms", forms);
        submit();
        assertEquals("درخواست ثبت شد", TestSupport.snackbar(activity));
        assertTrue(server.data.get("form_answers").toString().contains("\"واحد\",\"response\":[\"مالی\"]"));
        // This form reports success with a snackbar and offers no resend link.
        assertFalse(shown(R.id.form_resend));
    }
}
