package ir.almelix.mpapp.models;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class Post {

    /** @throws com.google.gson.JsonParseException when json is not a JSON array */
    public static List<Post> fromJsonArray(String json) {
        return Json.array(json, new TypeToken<List<Post>>() {
        }.getType());
    }
}
