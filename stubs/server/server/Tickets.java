package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

/**
 * The stand-in's Ticket requests: list gives the user's tickets (seed tickets.json), upload
 * stores a file (ticket_files.json) and refuses an empty one or one over MAX_FILE_BYTES.
 */
final class Tickets {

    static final int MAX_FILE_BYTES = 512 * 1024;

    static void install(StandInServer server) {
        server.on("Ticket", "list", params -> {
            String userId = StandInServer.required(params, "user_id");
            JsonArray tickets = new JsonArray();
            for (JsonElement ticket : server.data.getAsJsonArray("tickets")) {
                if (ticket.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                    tickets.add(ticket);
                }
            }
            return StandInServer.reply("", tickets);
        });
        server.on("Ticket", "upload", params -> {
            String userId = StandInServer.required(params, "user_id");
            String name = StandInServer.required(params, "name");
            byte[] bytes = Base64.getDecoder().decode(params.has("file") ? params.get("file").getAsString() : "");
            if (bytes.length == 0) {
                throw new StandInServer.Refused(400, "فایل «" + name + "» خالی است");
            }
            if (bytes.length > MAX_FILE_BYTES) {
                throw new StandInServer.Refused(413, "حجم فایل بیش از " + MAX_FILE_BYTES / 1024 + " کیلوبایت است");
            }
            JsonObject file = new JsonObject();
            file.addProperty("id", server.nextId("ticket_files"));
            file.addProperty("user_id", userId);
            file.addProperty("name", name);
            file.addProperty("size", bytes.length);
            server.data.getAsJsonArray("ticket_files").add(file);
            return StandInServer.reply("فایل به شماره " + file.get("id") + " ذخیره شد", file);
        });
    }
}
