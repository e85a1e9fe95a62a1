package ir.almelix.mpapp.models.apimodels;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * The one request the app sends: the app's key, the server class and method, and their params.
 */
public final class MajorRequestJson {

    public final String key;
    @SerializedName("class")
    public final String className;
    public final String method;
    public final HashMap params;

    public MajorRequestJson(String key, String className, String method, HashMap params) {
        this.key = key;
        this.className = className;
        this.method = method;
        this.params = params;
    }
}
