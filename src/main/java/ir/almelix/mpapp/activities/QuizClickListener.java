/*
 * One class serves QuizActivity both as a dialog listener and as a server reply listener, with
 * code choosing the action. On confirm, 0 swaps the starter view for the quiz host and builds the
 * views, 4 submits the quiz as not timed out, 6 leaves through finishOrRecreate, and 8 opens the
 * prerequisite quiz; cancel and dismiss do nothing. For replies, 5 means the quiz itself loaded
 * and any other code means the start went through.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.LoginDialogHelper;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Quiz;
import ir.almelix.mpapp.models.QuizQuestion;
import ir.almelix.mpapp.models.SimpleError;

/** Quiz dialogs by code (0 start, 4 finish, 6 leave, 8 prerequisite) and replies (5 quiz loaded, 1 quiz started). */
public final class QuizClickListener implements LoginDialogHelper.LoginDialogListener, OnlineDAO.OnlineBs5Listener {

    public final QuizActivity activity;
    public final int code;

    public QuizClickListener(QuizActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onConfirm() {
        if (code == 0) {
            activity.views.quizHostingView.setVisibility(View.VISIBLE);
            activity.views.quizStarterView.setVisibility(View.GONE);
            activity.setupViews();
        } else if (code == 4) {
            activity.submitQuiz(false);
        } else if (code == 6) {
            activity.finishOrRecreate();
        } else if (code == 8) {
            Intent intent = new Intent(activity, QuizActivity.class);
            // The prerequisite's id goes as the string extra quiz_id. This screen is not finished,
            // so it stays under the new one.
            intent.putExtra("quiz_id", String.valueOf(activity.quiz.getDependedQuizData().getId()));
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onSuccess(Bs5Response response) {
        if (code == 5) {
            // This replaces the activity's quiz; the steps below all read the new one.
            activity.quiz = Quiz.fromJson(response.getData().toString());
            activity.stringParser = new NativeStringParser();
            // Questions are parsed only when the quiz data isn't blank after trimming. Otherwise
            // activity.questions keeps whatever it held before.
            if (!activity.quiz.getQuizData().trim().equals("")) {
                activity.questions = QuizQuestion.fromJsonArray(activity.stringParser.decode(activity.quiz.getQuizData()));
            }
            // These run only after quiz and questions are set, and the loading view hides last.
            activity.restoreBackupAnswers();
            activity.populateQuizInfo();
            activity.views.loadingView.setVisibility(View.GONE);
        } else {
            // Any reply other than 5 counts as a start, so the timer begins only once the server
            // has answered.
            activity.views.startEndQuizLoadingRoot.setVisibility(View.GONE);
            activity.startTimer();
        }
    }

    @Override
    public void onError(SimpleError error) {
        if (code == 5) {
            // A failed load retries by recreating the whole screen and closes by finishing it. A
            // failed start, below, retries setupViews and closes through finishOrRecreate.
            showError(activity, error.getErrorMessage(), view -> activity.recreate(), view -> activity.finish());
        } else {
            showError(activity, error.getErrorMessage(), view -> activity.setupViews(), view -> activity.finishOrRecreate());
        }
    }

    /** The start/end loader shows the error, with a retry and a close. */
    public static void showError(QuizActivity activity, String message, View.OnClickListener retry, View.OnClickListener close) {
        // Hides the main loader and, inside the start/end root, swaps the spinner for the message,
        // the retry button and the close button. Each call binds both buttons again to the actions
        // given.
        activity.views.loadingView.setVisibility(View.GONE);
        activity.views.startEndQuizLoadingRoot.setVisibility(View.VISIBLE);
        activity.views.startEndQuizLoading.setVisibility(View.GONE);
        activity.views.startEndQuizLoadingText.setText(message);
        activity.views.startEndQuizLoadingRetry.setVisibility(View.VISIBLE);
        activity.views.startEndQuizLoadingRetry.setOnClickListener(retry);
        activity.views.startEndQuizErrorClose.setVisibility(View.VISIBLE);
        activity.views.startEndQuizErrorClose.setOnClickListener(close);
    }
}
