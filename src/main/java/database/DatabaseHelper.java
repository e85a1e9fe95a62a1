package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database: answer backups of a running quiz and the answers of finished local
 * quizzes. The database stays open in {@link #database} until {@link #close()}.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public final SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, "almelix.db", null, 1);
        database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // quiz_answers_json must stay the third column (index 2): QuizActivity reads it by position.
        db.execSQL("create table quiz_backup (id integer primary key autoincrement, quiz_id integer, quiz_answers_json text)");
        db.execSQL("create table quiz_user_answers (id integer primary key autoincrement, quiz_id integer, user_answer_key text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
