/*
 * Reads the stored root config, applies its layout direction and compares this app's installed
 * version code with the config's latest version code. When the config's number is higher, it shows
 * the update dialog, which can't be skipped when the config's force-update flag is "1". The dialog
 * gets an UpdateListener that holds this screen as its target.
 */
package ir.almelix.mpapp.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import databinding.MainActivityViews;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.LoginDialogHelper;
import ir.almelix.mpapp.libraries.ObfuscatedConfig;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.RootConfig;
import styling.WindowStyler;

/**
 * The launcher. When the root config names a newer version than this app's, it shows the update
 * dialog, whose button opens the update of the market this build targets.
 */
public class MainActivity extends AppCompatActivity {

    public final ObfuscatedConfig market = new ObfuscatedConfig();
    public MainActivity activity;
    public AppSession session;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public MainActivityViews binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        session = new AppSession(this, 23);
        rootConfig = session.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        binding = MainActivityViews.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        WindowStyler.applyLayoutDirection(appConfig, getWindow());
        int versionCode;
        try {
            // The version code comes from this app's own package info. The checked
            // NameNotFoundException is rethrown unchecked, so onCreate never goes on without a
            // version code.
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Only a strictly higher number shows the dialog, with 0 as the fallback for an unparsable
        // value: a config value of 105 against an installed 104 shows it, and 104 against 104 does
        // not. Any force value other than "1" gives the dialog that can be skipped.
        if (AppUtil.parseInt(0, appConfig.getLatestVersionCode()) > versionCode) {
            new LoginDialogHelper(binding.content.container, this, session, rootConfig).showUpdateDialog(appConfig.getForceUpdate().equals("1"), new UpdateListener(this));
        }
    }

    /** Hands this screen to the update dialog's action. */
    public static final class UpdateListener implements LoginDialogHelper.UpdateTargetListener {

        /**
         * The screen handed to the update dialog's action.
         */
        public final MainActivity owner;

        public UpdateListener(MainActivity owner) {
            this.owner = owner;
        }
    }
}
