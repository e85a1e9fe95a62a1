package ir.almelix.mpapp.models;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** One question of a quiz's data: its text, an optional image address, its options and its descriptive answer. */
public final class QuizQuestion {

    private int id;
    private String question = "";
    private String image = "";
    private List<String> options = new ArrayList<>();
    private String descriptiveAnswer = "";

    /** @throws com.google.gson.JsonParseException when json is not a JSON array */
    public static List<QuizQuestion> fromJsonArray(String json) {
        return Json.array(json, new TypeToken<List<QuizQuestion>>() {
        }.getType());
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getImage() {
        return image;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getDescriptiveAnswer() {
        return descriptiveAnswer;
    }
}
