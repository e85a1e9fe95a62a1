/*
 * A screen with no layout of its own that only raises a confirm dialog through LoginDialogHelper,
 * leaving the answer to DownloadDialogListener.
 */
package ir.almelix.mpapp.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.DownloadDialogListener;
import ir.almelix.mpapp.libraries.LoginDialogHelper;
import ir.almelix.mpapp.models.RootConfig;

/** Asks to open the app's settings to allow the download; either answer closes the screen. */
public class DownloadDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession session = new AppSession(this, 23);
        RootConfig rootConfig = session.getRootConfig();
        // The dialog text comes from string resources, the cancel label from the root config, and
        // the answer goes to DownloadDialogListener.
        new LoginDialogHelper(findViewById(android.R.id.content), this, session, rootConfig).showConfirmDialog(false, getString(R.string.download_title), getString(R.string.download_message), getString(R.string.download_settings), rootConfig.getAppText().getCancel(), "", new DownloadDialogListener(this));
    }
}
