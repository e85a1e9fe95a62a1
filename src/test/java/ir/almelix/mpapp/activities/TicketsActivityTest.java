/*
 * Robolectric checks of TicketsActivity against a StandInServer obtained from TestSupport. A
 * signed-in user's tickets load and refresh, and a file picked in the file dialog is uploaded with
 * its size recorded by the server. Without a signed-in user, the list and the upload both show the
 * server's refusal. Each test opens the activity through open, which sets server, and stop ends
 * that server after the test.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ir.almelix.mpapp.TestSupport;
import server.StandInServer;
import start.Start;

@RunWith(RobolectricTestRunner.class)
public class TicketsActivityTest {

    StandInServer server;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The server starts before the activity so the activity's first load reaches it; the spinner
     * stopping is taken as that load being done.
     */
    TicketsActivity open() throws Exception {
        server = TestSupport.start();
        TicketsActivity activity = Robolectric.setupActivity(TicketsActivity.class);
        TestSupport.await(() -> !activity.binding.swipeRefresh.isRefreshing());
        return activity;
    }

    /**
     * The select button starts a picker activity; its intent is answered with RESULT_OK and the
     * Uri of a fresh temp file named receipt.txt, as if the user had chosen it.
     */
    void pick(TicketsActivity activity, byte[] content) throws Exception {
        activity.binding.fileButton.performClick();
        activity.fileDialogBinding.selectFileButton.performClick();
        File file = new File(Files.createTempDirectory("pick").toFile(), "receipt.txt");
        Files.write(file.toPath(), content);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void ticketsShowRefreshAndAPickedFileIsUploaded() throws Exception {
        TestSupport.signIn("{\"id\":\"1\"}");
        TicketsActivity activity = open();
        // Signed in as id "1", the server's seeded data is expected to give two tickets.
        assertEquals(2, activity.binding.ticketsList.getAdapter().getItemCount());

        // The ticket goes straight into the server's data, so only the Start.pull refresh can
        // bring it into the list, where it is expected last, at index 2.
        server.data.getAsJsonArray("tickets").add(new JsonParser().parse("{\"user_id\":\"1\",\"title\":\"تیکت تازه\"}"));
        Start.pull(activity, activity.binding.swipeRefresh);
        TestSupport.await(() -> activity.tickets.size() == 3);
        assertEquals("تیکت تازه", activity.tickets.get(2).getTitle());
        assertFalse(activity.binding.swipeRefresh.isRefreshing());

        // "paid 120000" is 11 bytes, the size the server is expected to record for the file.
        pick(activity, "paid 120000".getBytes());
        // While sending, the dialog should name the file and disable picking another one.
        assertEquals("در حال ارسال «receipt.txt»…", activity.fileDialogBinding.uploadText.getText().toString());
        assertFalse(activity.fileDialogBinding.selectFileButton.isEnabled());
        TestSupport.await(() -> activity.fileDialogBinding.fileInfoLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.fileDialogBinding.uploadLayout.getVisibility());
        assertEquals("receipt.txt", activity.fileDialogBinding.selectFileText.getText().toString());
        assertEquals(11, server.data.getAsJsonArray("ticket_files").get(0).getAsJsonObject().get("size").getAsInt());
    }

    @Test
    public void errorsShowAndResetTheFileDialog() throws Exception {
        // There is no signIn here, so the server refuses with the message naming user_id; the test
        // expects it in a snackbar and an empty list.
        TicketsActivity activity = open();
        assertEquals("مقدار «user_id» ارسال نشده است", TestSupport.snackbar(activity));
        assertEquals(0, activity.tickets.size());

        // An empty file meets the same refusal, this time as a toast. The dialog must then reset:
        // select button enabled again, default label, and upload row hidden.
        pick(activity, new byte[0]);
        TestSupport.await(() -> activity.fileDialogBinding.selectFileButton.isEnabled());
        assertEquals("مقدار «user_id» ارسال نشده است", ShadowToast.getTextOfLatestToast());
        assertEquals("انتخاب فایل", activity.fileDialogBinding.selectFileText.getText().toString());
        assertEquals(View.GONE, activity.fileDialogBinding.uploadLayout.getVisibility());
    }
}
