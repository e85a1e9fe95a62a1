package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    DownloadDialogActivity answer(int button) {
        DownloadDialogActivity activity = Robolectric.setupActivity(DownloadDialogActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void confirmOpensTheAppSettingsAndCancelCloses() {
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(answer(AlertDialog.BUTTON_POSITIVE)).getNextStartedActivity().getAction());
        assertNull(shadowOf(answer(AlertDialog.BUTTON_NEGATIVE)).getNextStartedActivity());
    }
}
