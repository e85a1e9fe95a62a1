package ir.almelix.mpapp.models;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** One answer: the question's id and the chosen option (1 is the first). A quiz's key and a user's answers are lists of these. */
public final class QuizKeyModel {

    private int question;
    private int answer;

    public QuizKeyModel(int question, int answer) {
        this.question = question;
        this.answer = answer;
    }

    /** @throws com.google.gson.JsonParseException when json is not a JSON array */
    public static List<QuizKeyModel> fromJsonArray(String json) {
        return Json.array(json, new TypeToken<List<QuizKeyModel>>() {
        }.getType());
    }

    public static String toJsonArray(List answers) {
        return Json.gson.toJson(answers);
    }

    public int getQuestion() {
        return question;
    }

    public int getAnswer() {
        return answer;
    }
}
