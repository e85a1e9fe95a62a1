package server;

import com.google.gson.JsonObject;

/** The stand-in's ContactUs requests: write stores a message from the contact form. */
final class ContactUs {

    static void install(StandInServer server) {
        server.on("ContactUs", "write", params -> {
            String subject = StandInServer.required(params, "subject");
            String contact = StandInServer.required(params, "phone_email");
            String text = StandInServer.required(params, "text");
            if (text.length() < 10) {
                throw new StandInServer.Refused(400, "متن پیام کوتاه است");
            }
            JsonObject message = new JsonObject();
            message.addProperty("id", server.nextId("contact"));
            message.addProperty("user_id", params.has("user_id") ? params.get("user_id").getAsString() : "");
            message.addProperty("subject", subject);
            message.addProperty("phone_email", contact);
            message.addProperty("text", text);
            server.data.getAsJsonArray("contact").add(message);
            return StandInServer.reply("پیام شما با موضوع «" + subject + "» به شماره " + message.get("id") + " ثبت شد", null);
        });
    }
}
