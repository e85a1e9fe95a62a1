package ir.almelix.mpapp.models;

import com.google.gson.JsonElement;

/**
 * The server's reply envelope: a code, a message to show (fa) and, for requests that return
 * something, its data.
 */
public final class Bs5Response {

    private int code;
    private String fa = "";
    private JsonElement data;

    /** @throws com.google.gson.JsonParseException when json is not a JSON object */
    public static Bs5Response fromJson(String json) {
        return Json.object(json, Bs5Response.class);
    }

    public int getCode() {
        return code;
    }

    public String getFa() {
        return fa;
    }

    public JsonElement getData() {
        return data;
    }
}
