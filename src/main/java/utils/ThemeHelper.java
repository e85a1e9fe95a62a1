package utils;

import android.app.Activity;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.AppSession;

/** The theme a screen shows: the stored one, or the system's while the app follows the system theme. */
public final class ThemeHelper {

    public final Activity activity;

    public ThemeHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean resolveDarkMode(boolean darkTheme) {
        if (new AppSession(activity, 23).getPreference("FollowSystemTheme").equals("1")) {
            return activity.getResources().getString(R.string.night_mode).equals("night");
        }
        return darkTheme;
    }
}
