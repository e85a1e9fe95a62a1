package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import database.DatabaseHelper;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.RootConfig;

/**
 * The app's store: the root config (the saved one, else the default asset), the signed-in user
 * it holds, the user's preferences and, for sessions opened with {@link #WITH_DATABASE}, the
 * local database.
 */
public final class AppSession {

    public static final int WITH_DATABASE = 21;

    public final Context context;
    public final SharedPreferences preferences;
    public final DatabaseHelper databaseHelper;

    public AppSession(Context context, int mode) {
        this.context = context;
        this.preferences = context.getSharedPreferences("app_session", Context.MODE_PRIVATE);
        this.databaseHelper = mode == WITH_DATABASE ? new DatabaseHelper(context) : null;
    }

    public RootConfig getRootConfig() {
        String saved = getPreference("root_config");
        if (!saved.equals("")) {
            return RootConfig.fromJson(saved);
        }
        try (InputStream in = context.getAssets().open("root_config.json")) {
            return RootConfig.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("root_config.json asset is missing", e);
        }
    }

    public void saveRootConfig(String json) {
        put("root_config", json);
    }

    public boolean isLoggedIn() {
        RootConfig rootConfig = getRootConfig();
        return rootConfig.getUserObject() != null && !rootConfig.getUserObject().getId().equals("");
    }

    /** The signed-in user's id, or "" for a guest. */
    public String getUserId() {
        return isLoggedIn() ? getRootConfig().getUserObject().getId() : "";
    }

    /** The stored value, or "" when nothing is stored under the key. */
    public String getPreference(String key) {
        return preferences.getString(key, "");
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setFollowSystemTheme(boolean follow) {
        put("FollowSystemTheme", follow ? "1" : "0");
    }

    public void setDarkTheme(boolean dark) {
        put("DarkTheme", dark ? "1" : "0");
    }

    public boolean isDarkTheme() {
        return getPreference("DarkTheme").equals("1");
    }

    /** The Settings switch: keeps the screen on while a quiz runs. */
    public void setToggleEnabled(boolean enabled) {
        put("KeepScreenOn", enabled ? "1" : "0");
    }

    public boolean isKeepScreenOn() {
        return getPreference("KeepScreenOn").equals("1");
    }

    public void close() {
        if (databaseHelper != null) {
            databaseHelper.close();
        }
    }

    /** The answers of the last local submit of the quiz, or null when it has none. */
    public List<QuizKeyModel> getLastUserAnswers(int quizId) {
        try (Cursor cursor = databaseHelper.database.rawQuery("select user_answer_key from quiz_user_answers where quiz_id = ? order by id desc limit 1", new String[]{String.valueOf(quizId)})) {
            return cursor.moveToFirst() ? QuizKeyModel.fromJsonArray(cursor.getString(0)) : null;
        }
    }

    /** The answers of every local submit of the quiz, one list. */
    public List<QuizKeyModel> getAllUserAnswers(int quizId) {
        List<QuizKeyModel> answers = new ArrayList<>();
        try (Cursor cursor = databaseHelper.database.rawQuery("select user_answer_key from quiz_user_answers where quiz_id = ?", new String[]{String.valueOf(quizId)})) {
            while (cursor.moveToNext()) {
                answers.addAll(QuizKeyModel.fromJsonArray(cursor.getString(0)));
            }
        }
        return answers;
    }
}
