/*
 * Turns on light status bars, which gives dark icons; the flag is also the mask, so other
 * appearance bits stay unchanged.
 */
package app.ui.insets;

import android.view.WindowInsetsController;

public final class StatusBarAppearance {
    public static void setLightStatusBar(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        );
    }
}
