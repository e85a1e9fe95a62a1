/*
 * Reads colours, fonts, corner size, layout direction and the secure-window flag from an AppConfig
 * and applies them to a Window, its decor view, a loading indicator, a text view or a drawable.
 * Every method is static and keeps no state. The dark variants take their system-UI flags from the
 * caller and colour the bars with the dark-theme action bar colour.
 */
package styling;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import fonts.AppFont;
import ir.almelix.mpapp.activities.StatusBarHelper;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

/**
 * Applies the configured colours, fonts and corners to windows and views.
 */
public final class WindowStyler {

    /**
     * Sets the caller's system-UI flags unchanged, then colours the status bar with the dark-theme
     * action bar colour.
     */
    public static void setDarkStatusBar(View decorView, int flags, AppConfig config, Window window) {
        decorView.setSystemUiVisibility(flags);
        window.setStatusBarColor(AppUtil.parseColor(config.getDarkThemeMainActionbarBackgroundColor()));
    }

    public static void applyStatusBarColor(AppConfig config, Window window) {
        StatusBarHelper.applyStatusBarColor(config, window);
    }

    /**
     * Uses the same dark action bar colour as setDarkStatusBar, so both bars match in the dark
     * theme.
     */
    public static void setDarkNavigationBarColor(AppConfig config, Window window) {
        window.setNavigationBarColor(AppUtil.parseColor(config.getDarkThemeMainActionbarBackgroundColor()));
    }

    /**
     * Outside the dark theme, the navigation bar takes the notification bar colour instead.
     */
    public static void applyNavigationBarColor(AppConfig config, Window window) {
        window.setNavigationBarColor(AppUtil.parseColor(config.getNotificationbarColor()));
    }

    /**
     * Follows the same order as setDarkStatusBar: the flags first, then the dark colour through
     * setDarkNavigationBarColor.
     */
    public static void setDarkNavigationBar(View decorView, int flags, AppConfig config, Window window) {
        decorView.setSystemUiVisibility(flags);
        setDarkNavigationBarColor(config, window);
    }

    /** Lays the window out right-to-left when the configured direction is "rtl". */
    public static void applyLayoutDirection(AppConfig config, Window window) {
        // Only an exact, case-sensitive "rtl" changes the direction; any other value leaves the
        // window's current direction as it is.
        if (config.getAppLayoutsDirection().equals("rtl")) {
            window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    /** Whether the configured secure-window flag has the given value. */
    public static boolean isSecureWindow(AppConfig config, String value) {
        // Trims the stored flag before the exact compare, so a value saved as " 1 " matches "1".
        return config.getSecureWindow().trim().equals(value);
    }

    public static void applyLoadingColor(AppConfig config, AVLoadingIndicatorView loading) {
        loading.setIndicatorColor(AppUtil.parseColor(config.getLoadingColor()));
    }

    public static void applyFont(AppConfig config, AppFont font, boolean bold, TextView textView) {
        textView.setTypeface(font.getTypeface(config.getFontOfAppEnvironment(), bold));
    }

    public static void applyButtonTextColor(AppConfig config, TextView textView) {
        textView.setTextColor(AppUtil.parseColor(config.getAppOnButtonTextColor()));
    }

    public static float getCornerRadius(AppConfig config) {
        // Hands 15 and the configured card radius to AppUtil.parseInt, treats the int it returns
        // as dp and converts it to pixels.
        return AppUtil.dpToPx(AppUtil.parseInt(15, config.getAppEnvironmentCardRadius()));
    }

    public static void applyButtonColor(AppConfig config, GradientDrawable drawable) {
        drawable.setColor(AppUtil.parseColor(config.getMainAppElementsColor()));
    }
}
