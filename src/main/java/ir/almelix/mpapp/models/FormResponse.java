package ir.almelix.mpapp.models;

import java.util.ArrayList;

/** One answer of a sent form: the field's type and title, and its values. */
public final class FormResponse {

    private String type = "";
    private String title = "";
    private ArrayList response;

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setResponse(ArrayList response) {
        this.response = response;
    }

    public static String toJsonArray(ArrayList<FormResponse> responses) {
        return Json.gson.toJson(responses);
    }
}
