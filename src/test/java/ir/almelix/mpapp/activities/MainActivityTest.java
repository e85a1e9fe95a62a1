/*
 * Robolectric tests check the update dialog that MainActivity shows from the appConfig values in
 * the saved root config. open rewrites that config through AppSession before the activity starts,
 * so each test chooses the latest version code and whether the update is forced.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The root config with these appConfig entries, each market's update opening its own address. */
    MainActivity open(String entries) {
        AppSession session = new AppSession(RuntimeEnvironment.getApplication(), 23);
        // The first regex appends "1" after every updateButtonIntentType key's opening quote;
        // "$11" means group 1 followed by a literal 1, because only one group exists. The second
        // puts the example address and the key's market suffix in front of each data value, so
        // updateButtonIntentDataPrivate yields an address ending in "/Private". The third splices
        // the entries in just before appText.
        session.saveRootConfig(session.getRootConfig().toJson()
                .replaceAll("(updateButtonIntentType\\w+\":\")", "$11")
                .replaceAll("updateButtonIntentData(\\w+)\":\"", "$0https://example.com/$1")
                .replace("},\"appText\"", entries + "},\"appText\""));
        return Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void newerVersionOffersTheUpdateOfTheSelectedMarket() {
        // Version code 2 counts as newer than the app, while 1 shows no dialog in the next test.
        MainActivity activity = open(",\"latestVersionCode\":\"2\"");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The hidden-string stand-in's market strings select the fourth branch.
        assertEquals("https://example.com/Private", shadowOf(activity).getNextStartedActivity().getDataString());
        // A non-forced update closes its dialog once the market address is opened.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void currentVersionShowsNoDialogAndAForcedUpdateStaysOpen() {
        open(",\"latestVersionCode\":\"1\"");
        assertNull(ShadowDialog.getLatestDialog());

        // Calling open again rewrites the config, so this second activity sees a forced update to
        // version 3.
        open(",\"latestVersionCode\":\"3\",\"forceUpdate\":\"1\"");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A forced update hides the negative button, and tapping update leaves the dialog open.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
    }
}
