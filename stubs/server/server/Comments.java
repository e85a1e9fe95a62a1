package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The stand-in's Comment requests: list gives a post's stored comments, write stores a new one. */
final class Comments {

    static void install(StandInServer server) {
        server.on("Comment", "list", params -> {
            String postId = StandInServer.required(params, "post_id");
            JsonArray comments = new JsonArray();
            for (JsonElement comment : server.data.getAsJsonArray("comments")) {
                if (comment.getAsJsonObject().get("post_id").getAsString().equals(postId)) {
                    comments.add(comment);
                }
            }
            return comments;
        });
        server.on("Comment", "write", params -> {
            JsonObject comment = new JsonObject();
            comment.addProperty("id", server.nextId("comments"));
            comment.addProperty("post_id", StandInServer.required(params, "post_id"));
            comment.addProperty("name", StandInServer.required(params, "name"));
            comment.addProperty("comment", StandInServer.required(params, "comment"));
            server.data.getAsJsonArray("comments").add(comment);
            return StandInServer.reply("نظر شما ثبت شد", null);
        });
    }
}
