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

    public SettingsActivityViews(LinearLayout rootLayout, TextView fontSizeText, SeekBar fontSizeSeekBar, SwitchCompat toggleSwitch) {
        this.rootLayout = rootLayout;
        this.fontSizeText = fontSizeText;
        this.fontSizeSeekBar = fontSizeSeekBar;
        this.toggleSwitch = toggleSwitch;
    }

    public static SettingsActivityViews inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_settings, null, false);
        int id = R.id.font_size_text;
        TextView fontSizeText = (TextView) ViewFinder.findChildViewById(id, root);
        if (fontSizeText != null) {
            id = R.id.font_size_seek_bar;
            SeekBar fontSizeSeekBar = (SeekBar) ViewFinder.findChildViewById(id, root);
            if (fontSizeSeekBar != null) {
                id = R.id.toggle_switch;
                SwitchCompat toggleSwitch = (SwitchCompat) ViewFinder.findChildViewById(id, root);
                if (toggleSwitch != null) {
                    return new SettingsActivityViews((LinearLayout) root, fontSizeText, fontSizeSeekBar, toggleSwitch);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
