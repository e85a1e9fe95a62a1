package ir.almelix.mpapp.models;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import ir.almelix.mpapp.models.postitems.PostItem;

public final class Post {

    private String id = "";
    private String title = "";
    private List<PostItem> items = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** The post's items in their order, one row each. */
    public List<PostItem> getItems() {
        return items;
    }

    /** @throws com.google.gson.JsonParseException when json is not a JSON array */
    public static List<Post> fromJsonArray(String json) {
        return Json.array(json, new TypeToken<List<Post>>() {
        }.getType());
    }
}
