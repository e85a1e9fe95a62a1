package ir.almelix.mpapp.activities;

import android.widget.SeekBar;

import ir.almelix.mpapp.libraries.AppUtil;

/**
 * Saves the chosen font size while the seek bar moves.
 */
public final class SettingsFontSizeListener implements SeekBar.OnSeekBarChangeListener {

    public final SettingsActivity activity;
    public final int originalSize;

    public SettingsFontSizeListener(SettingsActivity activity, int originalSize) {
        this.activity = activity;
        this.originalSize = originalSize;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The seek bar starts at font size 12.
        final int sizeToSave = progress + 12;
        // For example, progress 4 gives size 16. Nothing is saved or shown while the size equals
        // the one stored last.
        if (!String.valueOf(sizeToSave).equals(activity.preferences.getPreference("user_selected_font_size"))) {
            activity.preferences.put("user_selected_font_size", String.valueOf(sizeToSave));
            activity.binding.fontSizeText.setText(AppUtil.formatFontSize(activity.appConfig, sizeToSave));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
