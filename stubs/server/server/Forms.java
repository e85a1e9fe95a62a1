package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The stand-in's Form requests: get answers a seeded form; write checks a user's answers against
 * its required fields, stores them (form_answers) and answers its success message.
 */
final class Forms {

    static void install(StandInServer server) {
        server.data.add("form_answers", new JsonArray());
        server.on("Form", "get", params -> {
            return StandInServer.reply("", form(server, StandInServer.required(params, "id")));
        });
        server.on("Form", "write", params -> {
            String userId = StandInServer.required(params, "user_id");
            JsonObject form = form(server, StandInServer.required(params, "form_id"));
            JsonArray answers = new JsonParser().parse(StandInServer.required(params, "response")).getAsJsonArray();
            for (JsonElement field : form.getAsJsonArray("formData")) {
                String title = field.getAsJsonObject().get("title").getAsString();
                if (field.getAsJsonObject().has("required") && field.getAsJsonObject().get("required").getAsInt() == 1 && !answered(answers, title)) {
                    throw new StandInServer.Refused(400, title + " الزامی است");
                }
            }
            JsonObject stored = new JsonObject();
            stored.addProperty("user_id", userId);
            stored.add("response", answers);
            server.data.getAsJsonArray("form_answers").add(stored);
            return StandInServer.reply(form.get("successMessage").getAsString(), stored);
        });
    }

    static JsonObject form(StandInServer server, String id) {
        return StandInServer.find(server.data.getAsJsonArray("forms"), id, "فرمی با شناسه " + id + " پیدا نشد");
    }

    static boolean answered(JsonArray answers, String title) {
        for (JsonElement answer : answers) {
            if (answer.getAsJsonObject().get("title").getAsString().equals(title)) {
                for (JsonElement value : answer.getAsJsonObject().getAsJsonArray("response")) {
                    if (!value.getAsString().trim().isEmpty()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
