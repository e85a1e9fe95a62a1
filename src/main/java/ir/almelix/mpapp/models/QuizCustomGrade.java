package ir.almelix.mpapp.models;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** A grade of a quiz's own scale: its label from minPercent up to the next grade. */
public final class QuizCustomGrade {

    private int minPercent;
    private String title = "";

    /** @throws com.google.gson.JsonParseException when json is not a JSON array */
    public static List<QuizCustomGrade> fromJsonArray(String json) {
        return Json.array(json, new TypeToken<List<QuizCustomGrade>>() {
        }.getType());
    }

    public int getMinPercent() {
        return minPercent;
    }

    public String getTitle() {
        return title;
    }
}
