/*
 * Binds a JSON array reply to a list of name and comment pairs through Json.array, which throws
 * JsonParseException for any other shape.
 */
package ir.almelix.mpapp.models;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class Comment {

    private String name = "";
    private String comment = "";

    /** @throws com.google.gson.JsonParseException when json is not a JSON array */
    public static List<Comment> fromJsonArray(String json) {
        return Json.array(json, new TypeToken<List<Comment>>() {
        }.getType());
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }
}
