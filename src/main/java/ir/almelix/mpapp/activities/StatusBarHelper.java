/*
 * Colors the given window's status bar with the app config's notification bar color, parsed by
 * AppUtil.
 */
package ir.almelix.mpapp.activities;

import android.view.Window;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

public final class StatusBarHelper {

    public static void applyStatusBarColor(AppConfig config, Window window) {
        window.setStatusBarColor(AppUtil.parseColor(config.getNotificationbarColor()));
    }
}
