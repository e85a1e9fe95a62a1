/*
 * Receives the quiz answers as a string and builds the submit request from the session's user id,
 * the quiz id, the answers and the time-up flag. It sends the request through the activity's
 * online DAO, with itself as the listener of the reply. A success clears the activity's answers
 * and finishes or recreates the quiz. A failure while producing the answers string and a failure
 * from the server both go to one error path, whose retry calls submitQuiz again with the same
 * timeUp.
 */
package callbacks;

import android.view.View;

import java.util.HashMap;

import ir.almelix.mpapp.activities.QuizActivity;
import ir.almelix.mpapp.activities.QuizClickListener;
import ir.almelix.mpapp.dataproviders.OnlineBs5Callback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import network.RequestHelper;

/**
 * Submit of a quiz the server saves: the encoded answers go to Quiz/submit_quiz; its reply is
 * shown and the quiz closes, or its error shows with a retry.
 */
public final class SubmitCallback implements NativeStringParser.StringResultListener, OnlineDAO.OnlineBs5Listener {

    public final QuizActivity activity;
    /**
     * True when the submit comes from time running out. It is sent as timeup "1" or "0" and reused
     * by the retry.
     */
    public final boolean timeUp;

    public SubmitCallback(QuizActivity activity, boolean timeUp) {
        this.activity = activity;
        this.timeUp = timeUp;
    }

    @Override
    public void onResult(String answers) {
        HashMap params = RequestHelper.createParams("packagename", "app.example", "user_id", activity.session.getUserId());
        params.put("id", String.valueOf(activity.quizId));
        params.put("answers", answers);
        params.put("timeup", timeUp ? "1" : "0");
        MajorRequestJson requestJson = new MajorRequestJson(activity.onlineDao.apiKey, "Quiz", "submit_quiz", params);
        activity.onlineDao.api.send(requestJson).enqueue(new OnlineBs5Callback(activity.onlineDao, this));
    }

    @Override
    public void onError(String error) {
        // A failure producing the answers string becomes an error with code 0 and that text as its
        // message, so it shows in the same way as a server error.
        onError(activity.onlineDao.errorFactory.create(0, error));
    }

    @Override
    public void onSuccess(Bs5Response response) {
        AppUtil.showToast(activity, response.getFa());
        // no backup on the pause that closes
        activity.userAnswers = null;
        activity.finishOrRecreate();
    }

    @Override
    public void onError(SimpleError error) {
        // The retry submits again with the same timeUp. The other action only hides
        // startEndQuizLoadingRoot and leaves the quiz open.
        QuizClickListener.showError(activity, error.getErrorMessage(), view -> activity.submitQuiz(timeUp), view -> activity.views.startEndQuizLoadingRoot.setVisibility(View.GONE));
    }
}
