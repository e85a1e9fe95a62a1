package ir.almelix.mpapp.libraries;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import ir.almelix.mpapp.activities.AppSession;
import ir.almelix.mpapp.models.RootConfig;
import signin.SignInActivity;

/**
 * Runs an action by its type and data: "105" opens the sign-in screen and "1" opens the web
 * address in data. Any other type shows that it is not supported.
 */
public final class ActionRouter {

    public static final String TYPE_WEB_ADDRESS = "1";
    public static final String TYPE_LOGIN = "105";

    public final ViewGroup root;
    public final Activity activity;
    public final AppSession store;
    public final RootConfig rootConfig;

    public ActionRouter(ViewGroup root, Activity activity, AppSession store, RootConfig rootConfig) {
        this.root = root;
        this.activity = activity;
        this.store = store;
        this.rootConfig = rootConfig;
    }

    public void open(String type, String data) {
        if (type.equals(TYPE_LOGIN)) {
            activity.startActivity(new Intent(activity, SignInActivity.class));
        } else if (type.equals(TYPE_WEB_ADDRESS)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data)));
        } else {
            AppUtil.showSnackbar(rootConfig.getAppConfig(), activity, root, "Action type not supported\n" + type);
        }
    }
}
