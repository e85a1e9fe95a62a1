package ir.almelix.mpapp.models;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** One of the user's support tickets, as the ticket list shows it. */
public final class Ticket {

    private String title = "";
    private String status = "";
    private String date = "";

    /** @throws com.google.gson.JsonParseException when json is not a JSON array */
    public static List<Ticket> fromJsonArray(String json) {
        return Json.array(json, new TypeToken<List<Ticket>>() {
        }.getType());
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}
