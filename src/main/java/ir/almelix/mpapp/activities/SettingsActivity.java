/*
 * Loads the saved font size and the keep-screen-on flag and shows them on the seek bar and the
 * switch. Later changes go to SettingsFontSizeListener, which also gets the starting size, and to
 * SettingsSwitchListener; both receive this screen.
 */
package ir.almelix.mpapp.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import databinding.SettingsActivityViews;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.RootConfig;
import styling.WindowStyler;

/**
 * The user's settings: the article font size (a seek bar from size 12) and the keep-screen-on
 * switch that the quiz reads.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * Used when the stored user_selected_font_size is missing or not a number.
     */
    public static final int DEFAULT_FONT_SIZE = 14;

    public SettingsActivity thisActivity;
    public AppSession preferences;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public SettingsActivityViews binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        preferences = new AppSession(this, 23);
        rootConfig = preferences.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        binding = SettingsActivityViews.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        WindowStyler.applyLayoutDirection(appConfig, getWindow());

        int fontSize = AppUtil.parseInt(DEFAULT_FONT_SIZE, preferences.getPreference("user_selected_font_size"));
        binding.fontSizeText.setText(AppUtil.formatFontSize(appConfig, fontSize));
        // The seek bar counts from 0 at size 12, so the default size 14 sets progress 2.
        binding.fontSizeSeekBar.setProgress(fontSize - 12);
        binding.fontSizeSeekBar.setOnSeekBarChangeListener(new SettingsFontSizeListener(this, fontSize));

        boolean keepScreenOn = preferences.isKeepScreenOn();
        binding.toggleSwitch.setChecked(keepScreenOn);
        // The switch is tinted from its starting state and the config's main element colour before
        // its listener is attached.
        AppUtil.tintSwitch(this, binding.toggleSwitch, keepScreenOn, appConfig.getMainAppElementsColor());
        binding.toggleSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this));
    }
}
