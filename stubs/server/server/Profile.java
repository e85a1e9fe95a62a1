package server;

import com.google.gson.JsonObject;

import java.util.Random;

/**
 * The stand-in's User requests of the edit-profile screen. request_change makes a one-time code
 * for a user's email or phone value (new or stored), keeps it for two minutes in data "otps" and
 * prints it to the log, as if sent; check_otp_for_request_change checks it and sets the value on
 * the user, verified. The codes repeat from run to run of one start seed (start.seed), so that a
 * second run can type them.
 */
final class Profile {

    static void install(StandInServer server) {
        Random random = new Random(Long.getLong("start.seed", System.nanoTime()));
        server.data.add("otps", new JsonObject());
        server.on("User", "request_change", params -> {
            String key = key(server, params);
            String value = StandInServer.required(params, "value");
            JsonObject pending = new JsonObject();
            pending.addProperty("value", value);
            pending.addProperty("otp", String.valueOf(10000 + random.nextInt(90000)));
            pending.addProperty("expires", System.currentTimeMillis() + 120000);
            server.data.getAsJsonObject("otps").add(key, pending);
            System.out.println("[stand-in] OTP " + key + " " + value + ": " + pending.get("otp").getAsString());
            return StandInServer.reply("کد تأیید به " + value + " فرستاده شد", null);
        });
        server.on("User", "check_otp_for_request_change", params -> {
            String key = key(server, params);
            String otp = StandInServer.required(params, "otp");
            JsonObject pending = server.data.getAsJsonObject("otps").getAsJsonObject(key);
            if (pending == null || pending.get("expires").getAsLong() < System.currentTimeMillis()) {
                throw new StandInServer.Refused(400, "کد تأیید منقضی شده است؛ دوباره درخواست کنید");
            }
            if (!pending.get("otp").getAsString().equals(otp)) {
                throw new StandInServer.Refused(400, "کد تأیید نادرست است");
            }
            server.data.getAsJsonObject("otps").remove(key);
            JsonObject user = user(server, params.get("user_id").getAsString());
            String type = params.get("type").getAsString();
            user.addProperty(type, pending.get("value").getAsString());
            user.addProperty(type + "Verify", 1);
            return StandInServer.reply("تأیید شد", null);
        });
    }

    /** user_id/type of a request by a known user for "email" or "phone". */
    static String key(StandInServer server, JsonObject params) {
        String userId = StandInServer.required(params, "user_id");
        String type = StandInServer.required(params, "type");
        user(server, userId);
        if (!type.equals("email") && !type.equals("phone")) {
            throw new StandInServer.Refused(400, "نوع «" + type + "» ناشناخته است");
        }
        return userId + "/" + type;
    }

    static JsonObject user(StandInServer server, String id) {
        return StandInServer.find(server.data.getAsJsonArray("users"), id, "کاربر پیدا نشد");
    }
}
