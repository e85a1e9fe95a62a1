package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in's Post requests: get answers the post with the given id as a one-post list. A
 * countdown item's seeded time is the seconds left when the stand-in starts; each answer gives
 * the seconds left now.
 */
final class Posts {

    static void install(StandInServer server) {
        long started = System.currentTimeMillis();
        server.on("Post", "get", params -> {
            String id = StandInServer.required(params, "id");
            JsonObject post = StandInServer.find(server.data.getAsJsonArray("post"), id, "مطلبی با شناسه " + id + " پیدا نشد").deepCopy();
            for (JsonElement item : post.getAsJsonArray("items")) {
                if (item.getAsJsonObject().get("type").getAsString().equals("countdown")) {
                    long left = item.getAsJsonObject().get("time").getAsLong() - (System.currentTimeMillis() - started) / 1000;
                    item.getAsJsonObject().addProperty("time", Math.max(0, left));
                }
            }
            JsonArray list = new JsonArray();
            list.add(post);
            return list;
        });
    }
}
