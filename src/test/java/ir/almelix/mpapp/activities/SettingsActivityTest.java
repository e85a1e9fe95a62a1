/*
 * Robolectric checks that SettingsActivity's font-size seek bar saves the chosen size as a
 * preference and shows it in Persian digits. They also check that its switch flips the session's
 * keep-screen-on flag on each click, and that a saved size sets where the seek bar opens on the
 * next launch.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void fontSizeAndKeepScreenOnAreSaved() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        AppSession session = new AppSession(activity, 23);

        // The test expects size = progress + 12: progress 4 saves "16", and DEFAULT_FONT_SIZE - 12
        // below saves "14", which makes the expected default 14.
        activity.binding.fontSizeSeekBar.setProgress(4);
        assertEquals("16", session.getPreference("user_selected_font_size"));
        assertEquals("۱۶", activity.binding.fontSizeText.getText().toString());

        activity.binding.fontSizeSeekBar.setProgress(SettingsActivity.DEFAULT_FONT_SIZE - 12);
        assertEquals("14", session.getPreference("user_selected_font_size"));
        assertEquals("۱۴", activity.binding.fontSizeText.getText().toString());

        // The flag starts off, and each click on the switch is expected to invert it.
        assertFalse(session.isKeepScreenOn());
        activity.binding.toggleSwitch.performClick();
        assertTrue(session.isKeepScreenOn());
        activity.binding.toggleSwitch.performClick();
        assertFalse(session.isKeepScreenOn());
    }

    @Test
    public void savedSizeIsWhereTheSeekBarOpens() {
        // This first launch only supplies AppSession's Context; the second launch must read the
        // saved "20" and open the seek bar at 20 - 12 = 8.
        new AppSession(Robolectric.setupActivity(SettingsActivity.class), 23).put("user_selected_font_size", "20");
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals(8, activity.binding.fontSizeSeekBar.getProgress());
        activity.binding.fontSizeSeekBar.setProgress(8);
        assertEquals("20", new AppSession(activity, 23).getPreference("user_selected_font_size"));
    }
}
