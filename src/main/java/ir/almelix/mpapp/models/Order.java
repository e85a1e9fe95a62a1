package ir.almelix.mpapp.models;

import com.google.gson.JsonElement;

/** An order of the user, as the server's order request gives it. */
public final class Order {

    private String title = "";
    private String status = "";
    private String postTracking = "";

    /** @throws com.google.gson.JsonParseException when data is not an order object */
    public static Order fromJson(JsonElement data) {
        return Json.gson.fromJson(data, Order.class);
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    /** The postal tracking id, "" while the order has none. */
    public String getPostTracking() {
        return postTracking;
    }
}
