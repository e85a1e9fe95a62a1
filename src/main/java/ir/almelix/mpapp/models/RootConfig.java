package ir.almelix.mpapp.models;

import com.google.gson.Gson;

/**
 * The app's root config: its colours and flags, its UI texts and the signed-in user, if any.
 */
public final class RootConfig {

    private AppConfig appConfig = new AppConfig();
    private AppText appText = new AppText();
    private UserObject userObject;

    public static RootConfig fromJson(String json) {
        return new Gson().fromJson(json, RootConfig.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public AppText getAppText() {
        return appText;
    }

    public UserObject getUserObject() {
        return userObject;
    }
}
