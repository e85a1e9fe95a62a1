package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The stand-in's Quiz requests on the seed's quizzes (questions, keys and answers sent encoded as
 * the server does: UTF-8 in Base64); starts and submits are recorded.
 */
final class Quizzes {

    static void install(StandInServer server) {
        JsonObject data = server.data.getAsJsonObject("quiz");
        server.on("Quiz", "get_quiz", params -> {
            JsonObject quiz = find(data, StandInServer.required(params, "id"));
            String user = params.has("user_id") ? params.get("user_id").getAsString() : "";
            JsonObject reply = quiz.deepCopy();
            reply.remove("questions");
            reply.remove("key");
            reply.addProperty("quizData", encode(quiz.get("questions")));
            reply.addProperty("quizKey", encode(quiz.get("key")));
            reply.addProperty("customGrade", quiz.has("customGrade") ? quiz.get("customGrade").toString() : "");
            reply.addProperty("timesUserTakenThisQuiz", onServer(quiz) ? results(data, quiz, user).size() : -1);
            reply.addProperty("isDependedQuizPassed", dependedState(data, quiz, user, reply));
            return StandInServer.reply("", reply);
        });
        server.on("Quiz", "start_quiz", params -> {
            JsonObject quiz = find(data, StandInServer.required(params, "id"));
            String user = StandInServer.required(params, "user_id");
            if (quiz.get("active").getAsInt() != 1) {
                throw new StandInServer.Refused(403, "این آزمون فعال نیست");
            }
            if (quiz.get("userCanRetakeQuiz").getAsInt() != 1 && !results(data, quiz, user).isEmpty()) {
                throw new StandInServer.Refused(403, "امکان شرکت دوباره در این آزمون نیست");
            }
            data.getAsJsonArray("starts").add(record(quiz, user));
            return StandInServer.reply("آزمون شروع شد", null);
        });
        server.on("Quiz", "submit_quiz", params -> {
            JsonObject quiz = find(data, StandInServer.required(params, "id"));
            String user = StandInServer.required(params, "user_id");
            if (!data.getAsJsonArray("starts").contains(record(quiz, user))) {
                throw new StandInServer.Refused(400, "آزمون شروع نشده است");
            }
            String answers = StandInServer.required(params, "answers");
            JsonObject result = record(quiz, user);
            try {
                result.add("answers", new JsonParser().parse(new String(Base64.getDecoder().decode(answers), StandardCharsets.UTF_8)).getAsJsonArray());
            } catch (RuntimeException notAnswers) {
                throw new StandInServer.Refused(400, "پاسخ‌ها نامعتبر است");
            }
            result.addProperty("timeup", params.has("timeup") ? params.get("timeup").getAsString() : "0");
            data.getAsJsonArray("starts").remove(record(quiz, user));
            data.getAsJsonArray("results").add(result);
            return StandInServer.reply("پاسخ‌های شما ثبت شد", null);
        });
        server.on("Quiz", "user_answers", params -> {
            JsonObject quiz = find(data, StandInServer.required(params, "id"));
            List<JsonObject> done = results(data, quiz, StandInServer.required(params, "user_id"));
            if (done.isEmpty()) {
                throw new StandInServer.Refused(404, "پاسخی از شما ثبت نشده است");
            }
            return StandInServer.reply("", new JsonPrimitive(encode(done.get(done.size() - 1).get("answers"))));
        });
    }

    static JsonObject find(JsonObject data, String id) {
        return StandInServer.find(data.getAsJsonArray("quizzes"), id, "آزمون پیدا نشد");
    }

    static boolean onServer(JsonObject quiz) {
        return quiz.get("saveResultsOnServer").getAsInt() == 1;
    }

    static String encode(JsonElement json) {
        return Base64.getEncoder().encodeToString(json.toString().getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject record(JsonObject quiz, String user) {
        JsonObject record = new JsonObject();
        record.add("quiz_id", quiz.get("id"));
        record.addProperty("user_id", user);
        return record;
    }

    static List<JsonObject> results(JsonObject data, JsonObject quiz, String user) {
        List<JsonObject> done = new ArrayList<>();
        for (JsonElement result : data.getAsJsonArray("results")) {
            JsonObject record = result.getAsJsonObject();
            if (record.get("quiz_id").equals(quiz.get("id")) && record.get("user_id").getAsString().equals(user)) {
                done.add(record);
            }
        }
        return done;
    }

    static String dependedState(JsonObject data, JsonObject quiz, String user, JsonObject reply) {
        if (!quiz.has("dependedQuizId")) {
            return "quiz_is_independent";
        }
        JsonObject depended;
        try {
            depended = find(data, quiz.get("dependedQuizId").getAsString());
        } catch (StandInServer.Refused notFound) {
            return "wrong_depended_quiz_id";
        }
        JsonObject dependedData = new JsonObject();
        dependedData.add("id", depended.get("id"));
        dependedData.add("title", depended.get("title"));
        dependedData.addProperty("quizKey", encode(depended.get("key")));
        dependedData.add("minPercentToPass", depended.get("minPercentToPass"));
        dependedData.add("negativeMark", depended.get("negativeMarking"));
        reply.add("dependedQuizData", dependedData);
        List<JsonObject> done = results(data, depended, user);
        if (!onServer(depended)) {
            return "server_does_not_save_answers";
        } else if (user.isEmpty()) {
            return "server_have_answer_but_user_is_not_loggedin";
        } else if (done.isEmpty()) {
            return "server_have_answer_but_no_user_answer_found";
        }
        dependedData.addProperty("quizUserAnswer", encode(done.get(done.size() - 1).get("answers")));
        return "server_have_answer";
    }
}
