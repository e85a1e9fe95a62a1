/*
 * Robolectric tests drive GatewayActivity against a StandInServer started through TestSupport, for
 * a course purchase with type id 7. They check that exactly one payment gateway row stays ticked
 * and that the choice is saved. They check that the offline-transfer proof is stored on the server
 * as a pending purchase, and that a blank proof or a guest is refused. open builds the activity,
 * ticks reads the tick state of every row, and submitProof walks the offline-transfer path. The
 * @After stop relies on each test having called open, since open is what sets server.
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
import android.view.ViewGroup;
import android.widget.CheckBox;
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
public class GatewayActivityTest {

    /**
     * Shared by every open call in one test, so a second activity sees the data and preferences
     * left by the first.
     */
    StandInServer server;

    @After
    public void stop() {
        server.stop();
    }

    GatewayActivity open() throws Exception {
        // Started only once per test; a second open in the same test reuses the server instead of
        // starting a fresh one.
        if (server == null) server = TestSupport.start();
        // These two extras come back in the stored purchase fields and in the success message,
        // which shows the id 7 as "(course ۷)".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GatewayActivity.class)
                .putExtra("purchase_type", "course").putExtra("type_id", "7");
        return Robolectric.buildActivity(GatewayActivity.class, intent).setup().get();
    }

    /**
     * Builds one digit per gateway row from the CheckBox at child index 0 of that row, so "010"
     * means only the second row is ticked.
     */
    static String ticks(GatewayActivity activity) {
        String ticks = "";
        for (int i = 0; i < activity.binding.gatewaysLayout.getChildCount(); i++) {
            ticks += ((CheckBox) ((ViewGroup) activity.binding.gatewaysLayout.getChildAt(i)).getChildAt(0)).isChecked() ? 1 : 0;
        }
        return ticks;
    }

    /** Ticks the offline-transfer row, pays and submits the proof text. */
    static Dialog submitProof(GatewayActivity activity, String proof) {
        // Row 2 is the offline-transfer gateway; the tick test shows that clicking it saves
        // "offline_transfer" as the preference.
        activity.binding.gatewaysLayout.getChildAt(2).performClick();
        activity.binding.payButton.performClick();
        // The latest dialog is the proof dialog that the pay button opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.proof_text)).setText(proof);
        dialog.findViewById(R.id.submit_button).performClick();
        // Returned so callers can check whether the dialog stayed open after a refused submit.
        return dialog;
    }

    @Test
    public void offlineTransferProofIsStoredAsAPendingPurchase() throws Exception {
        // User id 5 is what the server must record as user_id.
        TestSupport.signIn("{\"id\":\"5\"}");
        GatewayActivity activity = open();
        submitProof(activity, "پیگیری ۱۲۳");
        // Waits for both the stored purchase and the hidden loading view, so the result dialog
        // checked below is already shown.
        TestSupport.await(() -> server.data.getAsJsonArray("purchases").size() > 0 && activity.binding.loading.getVisibility() == View.GONE);

        JsonObject purchase = server.data.getAsJsonArray("purchases").get(0).getAsJsonObject();
        assertEquals("pending", purchase.get("status").getAsString());
        // Joining the four fields into one string checks user, type, id and proof in a single
        // comparison.
        assertEquals("5 course 7 پیگیری ۱۲۳", purchase.get("user_id").getAsString() + " " + purchase.get("purchase_type").getAsString()
                + " " + purchase.get("type_id").getAsString() + " " + purchase.get("transfer_proof").getAsString());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("(course ۷)"));
    }

    @Test
    public void oneGatewayIsTickedSavedAndTicksTheExtraOptionRow() throws Exception {
        GatewayActivity activity = open();
        // On a fresh open the first row is ticked by default and the extra option row is hidden.
        assertEquals("100", ticks(activity));
        assertEquals(View.GONE, activity.binding.extraOptionLayout.getVisibility());

        // Only the gateway at row 1 reveals the extra option row.
        activity.binding.gatewaysLayout.getChildAt(1).performClick();
        assertEquals("010", ticks(activity));
        assertEquals(View.VISIBLE, activity.binding.extraOptionLayout.getVisibility());
        activity.binding.extraOptionCheckBox.performClick();
        assertTrue(activity.extraOptionEnabled);
        // Clicking the ticked row again keeps it ticked, so the rows can never all be unticked.
        activity.binding.gatewaysLayout.getChildAt(1).performClick();
        assertEquals("010", ticks(activity));

        // Moving away from row 1 hides the extra option and clears both the flag and its checkbox.
        activity.binding.gatewaysLayout.getChildAt(0).performClick();
        assertEquals(View.GONE, activity.binding.extraOptionLayout.getVisibility());
        assertFalse(activity.extraOptionEnabled || activity.binding.extraOptionCheckBox.isChecked());

        activity.binding.gatewaysLayout.getChildAt(2).performClick();
        // The choice is saved under "gateway", so a second activity opened in this test starts
        // with row 2 ticked.
        assertEquals("offline_transfer", activity.configStore.getPreference("gateway"));
        assertEquals("001", ticks(open()));

        activity.binding.licence3Button.performClick();
        assertTrue(TestSupport.snackbar(activity).startsWith("Action type not supported"));
    }

    @Test
    public void emptyProofKeepsTheDialogAndAGuestIsRefused() throws Exception {
        GatewayActivity activity = open();
        // A whitespace-only proof is rejected and the dialog stays open.
        Dialog dialog = submitProof(activity, "  ");
        assertTrue(dialog.isShowing());
        // The warning is a snackbar inside the dialog's own window, so it is looked up through the
        // dialog's decor view after the queued messages run.
        TestSupport.settleMessages();
        TextView shown = dialog.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertTrue(shown.getText().toString().startsWith("لطفا حداقل یکی"));

        // This test never signs in, so the request still goes out but the server refuses it for
        // the missing user_id and stores nothing.
        submitProof(activity, "پیگیری ۱۲۳");
        assertEquals(View.VISIBLE, activity.binding.loading.getVisibility());
        TestSupport.await(() -> activity.binding.loading.getVisibility() == View.GONE);
        assertEquals("مقدار «user_id» ارسال نشده است", TestSupport.snackbar(activity));
        assertEquals(0, server.data.getAsJsonArray("purchases").size());
    }
}
