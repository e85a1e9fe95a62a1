/*
 * Keeps the settings toggle switch and its stored preference in step. Each change of checked state
 * tints the switch again with the app's main element color and saves the new state through the
 * activity's preferences.
 */
package ir.almelix.mpapp.activities;

import android.widget.CompoundButton;

import ir.almelix.mpapp.libraries.AppUtil;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity activity;

    public SettingsSwitchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppUtil.tintSwitch(activity.thisActivity, activity.binding.toggleSwitch, isChecked, activity.appConfig.getMainAppElementsColor());

        if (!isChecked) {
            activity.preferences.setToggleEnabled(false);
        } else {
            activity.preferences.setToggleEnabled(true);
        }
    }
}
