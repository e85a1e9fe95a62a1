/*
 * Checks the two answers of DownloadDialogActivity's question dialog: confirming opens the app's
 * details page in the system settings, and cancelling only closes the screen. Each answer is given
 * on a freshly built activity through answer.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DownloadDialogActivityTest {

    /**
     * Builds a new activity, taps one button of the dialog it shows and runs the main looper; both
     * answers must leave the activity finishing.
     */
    DownloadDialogActivity answer(int button) {
        DownloadDialogActivity activity = Robolectric.setupActivity(DownloadDialogActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void confirmOpensThisAppsSettingsAndCancelCloses() {
        // The settings page opened is the app-details action for this app's own package.
        Intent settings = shadowOf(answer(AlertDialog.BUTTON_POSITIVE)).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:ir.almelix.mpapp", settings.getDataString());
        // A second, fresh activity is answered with cancel, and it starts nothing.
        assertNull(shadowOf(answer(AlertDialog.BUTTON_NEGATIVE)).getNextStartedActivity());
    }
}
