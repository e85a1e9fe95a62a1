package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/**
 * The stand-in's Poll requests (seed polls.json): get answers the full poll of the given id; vote
 * counts the user's vote for an option, one vote per user per poll and none on an ended poll
 * (active 0), adds the user to the option's voters (user ids in the app's NativeStringParser
 * encoding, UTF-8 in Base64) and answers the full poll as it is now.
 */
final class Polls {

    static void install(StandInServer server) {
        server.on("Poll", "get", params -> find(server, StandInServer.required(params, "id")).deepCopy());
        server.on("Poll", "vote", params -> {
            String voter = Base64.getEncoder().encodeToString(StandInServer.required(params, "user_id").getBytes(StandardCharsets.UTF_8));
            JsonObject poll = find(server, StandInServer.required(params, "id"));
            String vote = StandInServer.required(params, "vote");
            if (poll.getAsJsonObject("poll").get("active").getAsInt() == 0) {
                throw new StandInServer.Refused(403, "این نظرسنجی به پایان رسیده است");
            }
            JsonObject chosen = null;
            for (JsonElement item : poll.getAsJsonArray("items")) {
                if (Arrays.asList(item.getAsJsonObject().get("voters").getAsString().split(",")).contains(voter)) {
                    throw new StandInServer.Refused(409, "شما پیش‌تر در این نظرسنجی رأی داده‌اید");
                }
                if (item.getAsJsonObject().get("id").getAsString().equals(vote)) {
                    chosen = item.getAsJsonObject();
                }
            }
            if (chosen == null) {
                throw new StandInServer.Refused(404, "گزینه‌ای با شناسه " + vote + " در این نظرسنجی نیست");
            }
            String voters = chosen.get("voters").getAsString();
            chosen.addProperty("voters", voters.isEmpty() ? voter : voters + "," + voter);
            chosen.addProperty("votes", chosen.get("votes").getAsInt() + 1);
            return poll.deepCopy();
        });
    }

    static JsonObject find(StandInServer server, String id) {
        for (JsonElement poll : server.data.getAsJsonArray("polls")) {
            if (poll.getAsJsonObject().getAsJsonObject("poll").get("id").getAsString().equals(id)) {
                return poll.getAsJsonObject();
            }
        }
        throw new StandInServer.Refused(404, "نظرسنجی با شناسه " + id + " پیدا نشد");
    }
}
