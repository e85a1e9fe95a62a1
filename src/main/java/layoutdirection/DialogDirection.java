package layoutdirection;

import android.app.Dialog;
import android.view.View;

public final class DialogDirection {

    /** Lays the dialog out right-to-left for 1, left-to-right otherwise. */
    public static void apply(Dialog dialog, int rtl) {
        dialog.getWindow().getDecorView().setLayoutDirection(rtl == 1 ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }
}
