/*
 * Handles the buttons of a LoginDialogHelper confirm dialog shown from a DownloadDialogActivity.
 * Cancel closes the activity, confirm opens this app's system details screen and then closes the
 * activity, and dismiss does nothing.
 */
package ir.almelix.mpapp.libraries;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.activities.DownloadDialogActivity;

public final class DownloadDialogListener implements LoginDialogHelper.LoginDialogListener {
    public final AppCompatActivity activity;

    public DownloadDialogListener(DownloadDialogActivity downloadDialogActivity) {
        this.activity = downloadDialogActivity;
    }

    @Override
    public final void onCancel() {
        activity.finish();
    }

    @Override
    public final void onConfirm() {
        // Opens the system app-details settings screen for this app's own package.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
        // finish() runs after startActivity, so the settings request is sent while the activity is
        // still alive. The user then sees settings instead of this dialog.
        activity.finish();
    }

    @Override
    public final void onDismiss() {
    }
}
