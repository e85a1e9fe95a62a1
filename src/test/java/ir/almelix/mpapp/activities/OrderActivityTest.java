/*
 * Robolectric tests cover OrderActivity's tracking button, its two-step return request and the
 * refusals from the server. open starts a new StandInServer, signs in the given user and waits
 * until the order loads or an error snackbar appears. explain types into the explanation dialog
 * and submits, handing back whichever dialog is then shown: the confirm dialog when the text is
 * accepted, or the same explanation dialog when it is refused.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
public class OrderActivityTest {

    StandInServer server;

    @After
    public void stop() {
        server.stop();
    }

    OrderActivity open(String user, String orderId) throws Exception {
        // Each call starts a new server and overwrites the field, so a test that opens twice calls
        // stop in between.
        server = TestSupport.start();
        TestSupport.signIn("{\"id\":\"" + user + "\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("order_id", orderId);
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        // Either the title fills in, on success, or a snackbar reports the refusal; the tests then
        // check which one happened.
        TestSupport.await(() -> TestSupport.snackbar(activity) != null || activity.binding.titleText.length() > 0);
        return activity;
    }

    /** Types the explanation into the return dialog and submits it; gives the dialog shown then. */
    static Dialog explain(OrderActivity activity, String text) {
        // The return button is clicked only when no dialog is showing, so a refused or cancelled
        // attempt reuses the open explanation dialog. A dialog must already have been shown once,
        // or getLatestDialog gives null.
        if (!ShadowDialog.getLatestDialog().isShowing()) activity.binding.returnButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.explain_input)).setText(text);
        dialog.findViewById(R.id.submit_button).performClick();
        // Lets the submit's follow-up, a confirm dialog or a snackbar, appear before the latest
        // dialog is read.
        TestSupport.settleMessages();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void trackingOpensThePostPageAndAReturnRequestMarksTheOrder() throws Exception {
        OrderActivity activity = open("1", "1");
        activity.binding.trackingButton.performClick();
        assertEquals("http://tracking.post.ir/?id=123456789012", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.binding.returnButton.performClick();
        Dialog confirm = explain(activity, "جلد کتاب پاره است");
        // The confirm dialog repeats the typed explanation as the reason.
        assertEquals("جلد کتاب پاره است", ((TextView) confirm.findViewById(R.id.reason_text)).getText().toString());
        confirm.findViewById(R.id.ok_btn_text).performClick();
        TestSupport.await(() -> TestSupport.snackbar(activity).contains("ثبت شد"));

        JsonObject order = server.data.getAsJsonArray("orders").get(0).getAsJsonObject();
        // The server stores the explanation as the order's returnNote.
        assertEquals("جلد کتاب پاره است", order.get("returnNote").getAsString());
        assertFalse(confirm.isShowing());
    }

    @Test
    public void shortOrEditedExplanationsStayAndASecondRequestIsRefused() throws Exception {
        OrderActivity activity = open("1", "1");
        activity.binding.returnButton.performClick();
        // Two characters are too short, and the warning appears as a snackbar inside the dialog's
        // window.
        Dialog dialog = explain(activity, "ab");
        TextView shown = dialog.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.appText.getPleaseEnterExplainField(), shown.getText().toString());

        Dialog confirm = explain(activity, "جلد کتاب پاره است");
        // Cancelling the confirm dialog returns to the explanation dialog, which is still showing.
        confirm.findViewById(R.id.cancel_btn_text).performClick();
        assertTrue(dialog.isShowing());
        assertFalse(confirm.isShowing());

        // Two requests for the same order: the first is accepted and the second is refused. Each
        // loop waits until the snackbar no longer shows the submitting text.
        for (int i = 0; i < 2; i++) {
            explain(activity, "جلد پاره").findViewById(R.id.ok_btn_text).performClick();
            TestSupport.await(() -> !TestSupport.snackbar(activity).equals(activity.appText.getSubmittingRequest()));
        }
        assertEquals("درخواست مرجوعی این سفارش قبلاً ثبت شده است", TestSupport.snackbar(activity));
    }

    @Test
    public void anotherUsersOrderIsRefusedAndNoTrackingIdHidesTracking() throws Exception {
        OrderActivity activity = open("2", "1");
        // User 2 cannot see user 1's order, so it is reported as not found and the return button
        // stays hidden.
        assertEquals("سفارش یافت نشد", TestSupport.snackbar(activity));
        assertEquals(View.GONE, activity.binding.returnButton.getVisibility());
        // Stops the first server before open starts another.
        stop();

        activity = open("1", "2");
        assertEquals(View.VISIBLE, activity.binding.returnButton.getVisibility());
        // Order 2 has no tracking id, so tracking is hidden while a return can still be requested.
        assertEquals(View.GONE, activity.binding.trackingButton.getVisibility());
    }
}
