/*
 * A click listener that dismisses the dialog it was built with, whichever view is clicked.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogAction implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogAction(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
