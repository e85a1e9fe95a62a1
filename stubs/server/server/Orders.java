package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in's Order requests: get_order gives one of the user's orders, and return_order_req
 * marks one as return requested with its note, once.
 */
final class Orders {

    /** The user's order of the request's id; none, or another user's, is refused. */
    static JsonObject order(StandInServer server, JsonObject params) {
        String userId = StandInServer.required(params, "user_id");
        String id = StandInServer.required(params, "id");
        for (JsonElement order : server.data.getAsJsonArray("orders")) {
            JsonObject found = order.getAsJsonObject();
            if (found.get("id").getAsString().equals(id) && found.get("userId").getAsString().equals(userId)) {
                return found;
            }
        }
        throw new StandInServer.Refused(404, "سفارش یافت نشد");
    }

    static void install(StandInServer server) {
        server.on("Order", "get_order", params -> StandInServer.reply("", order(server, params)));
        server.on("Order", "return_order_req", params -> {
            JsonObject order = order(server, params);
            String note = StandInServer.required(params, "return_note");
            if (order.has("returnNote")) {
                throw new StandInServer.Refused(400, "درخواست مرجوعی این سفارش قبلاً ثبت شده است");
            }
            order.addProperty("returnNote", note);
            order.addProperty("status", "درخواست مرجوعی ثبت شده");
            return StandInServer.reply("درخواست مرجوعی «" + order.get("title").getAsString() + "» ثبت شد و بررسی می‌شود", null);
        });
    }
}
