package server;

import com.google.gson.JsonObject;

/**
 * The stand-in's Purchase requests: create_pending_purchase_offline_transfer stores a purchase
 * paid by bank transfer as pending, with its proof. Nothing here ever marks a purchase paid.
 */
final class Purchases {

    static void install(StandInServer server) {
        server.on("Purchase", "create_pending_purchase_offline_transfer", params -> {
            StandInServer.required(params, "user_id");
            String purchaseType = StandInServer.required(params, "purchase_type");
            String typeId = StandInServer.required(params, "type_id");
            String proof = params.has("transfer_proof") ? params.get("transfer_proof").getAsString() : "";
            String proofImage = params.has("transfer_proof_img") ? params.get("transfer_proof_img").getAsString() : "";
            if (proof.trim().isEmpty() && proofImage.trim().isEmpty()) {
                throw new StandInServer.Refused(400, "رسید انتقال وجه ارسال نشده است");
            }
            JsonObject purchase = params.deepCopy();
            purchase.addProperty("id", server.nextId("purchases"));
            purchase.addProperty("status", "pending");
            server.data.getAsJsonArray("purchases").add(purchase);
            return StandInServer.reply("رسید شما برای خرید شماره " + purchase.get("id") + " (" + purchaseType + " " + typeId + ") ثبت شد؛ خرید پس از بررسی رسید فعال می‌شود", null);
        });
    }
}
