/*
 * Finds the settings screen's views in activity_settings: a font size label, a SeekBar for the
 * size and a SwitchCompat.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import binding.ViewFinder;
import ir.almelix.mpapp.R;

/** The views of activity_settings. */
public final class SettingsActivityViews {

    public final LinearLayout rootLayout;
    public final TextView fontSizeText;
    public final SeekBar fontSizeSeekBar;
    public final SwitchCompat toggleSwitch;

    public SettingsActivityViews(View root) {
        // The inflated root is cast directly, so activity_settings' top element must be a
        // LinearLayout. The other three views are found under it by id, and an absent one throws
        // with its name.
        rootLayout = (LinearLayout) root;
        fontSizeText = ViewFinder.require(R.id.font_size_text, root);
        fontSizeSeekBar = ViewFinder.require(R.id.font_size_seek_bar, root);
        toggleSwitch = ViewFinder.require(R.id.toggle_switch, root);
    }

    public static SettingsActivityViews inflate(LayoutInflater inflater) {
        return new SettingsActivityViews(inflater.inflate(R.layout.activity_settings, null, false));
    }
}
