/*
 * Robolectric tests run QuizActivity and QuizResultsActivity against a StandInServer and the local
 * answers table. They cover the starter screen, the refusals to start, answering and navigating
 * questions, the timeout, local and server submission, backup on pause and the grade types. open
 * waits for loading to finish, and take also confirms the start and waits for the question list
 * (currentState 1). answer, back, click and nth drive the views, idling the main looper after each
 * action. results builds QuizResultsActivity from the intent that QuizActivity started.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.TestSupport;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    StandInServer server;
    /**
     * Kept so a test can pause the activity and read the controller's current activity after
     * leaving the quiz.
     */
    ActivityController<QuizActivity> controller;

    @Before
    public void start() throws Exception {
        server = TestSupport.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    QuizActivity open(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class).putExtra("quiz_id", "" + id);
        controller = Robolectric.buildActivity(QuizActivity.class, intent).setup();
        TestSupport.await(() -> controller.get().views.loadingView.getVisibility() == View.GONE);
        return controller.get();
    }

    /** Opens the quiz and confirms its start: the list of questions shows. */
    QuizActivity take(int id) throws Exception {
        QuizActivity activity = open(id);
        click(activity.views.quizStarterStartBtnLayout);
        click(dialogButton(DialogInterface.BUTTON_POSITIVE));
        // State 1 is the question list; opening a question moves to state 2.
        TestSupport.await(() -> activity.currentState == 1);
        return activity;
    }

    /** From the list: opens the question, picks the option (both from 0) and goes back to the list. */
    static void answer(QuizActivity activity, int question, int option) {
        // Indexes count matches in layout order from 0, so question 0 is the first question_row
        // found.
        click(nth(activity, R.id.question_row, question));
        click(nth(activity, R.id.quiz_option, option));
        back(activity);
    }

    static void back(QuizActivity activity) {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects matches depth-first from rootLayout, parents before children, and fails with an
     * index error when fewer than n + 1 exist.
     */
    static View nth(QuizActivity activity, int id, int n) {
        List<View> found = new ArrayList<>();
        collect(activity.views.rootLayout, id, found);
        return found.get(n);
    }

    static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) found.add(view);
        // The instanceof test sits in the loop condition, so a plain view ends the loop before any
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    static View dialogButton(int which) {
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which);
    }

    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Writes a row straight into quiz_user_answers, as if the quiz had been finished on this
     * device with these answers.
     */
    static void storeLocalAnswers(int quizId, String answers) {
        ContentValues values = new ContentValues();
        values.put("quiz_id", quizId);
        values.put("user_answer_key", answers);
        new AppSession(RuntimeEnvironment.getApplication(), AppSession.WITH_DATABASE).databaseHelper.database.insert("quiz_user_answers", null, values);
    }

    QuizResultsActivity results(QuizActivity activity) {
        return Robolectric.buildActivity(QuizResultsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void starterShowsCountDurationAndPassMarkOfEachGradeType() throws Exception {
        QuizActivity activity = open(1);
        assertEquals("ریاضی پایه", text(activity.views.quizStarterQuizTitle));
        assertEquals("۴", text(activity.views.quizStarterQuestionCountData));
        assertEquals("۱۰ دقیقه", text(activity.views.quizStarterQuizDurationData));
        // Quiz 1 states its pass mark as a grade out of 20, quiz 2 as a percentage and quiz 3 as a
        // custom title.
        assertEquals("۱۲", text(activity.views.quizStarterQuizMinPercentData));
        assertEquals("۶۰ %", text(open(2).views.quizStarterQuizMinPercentData));
        assertEquals("خوب", text(open(3).views.quizStarterQuizMinPercentData));
    }

    @Test
    public void startIsRefusedAsTheQuizSays() throws Exception {
        QuizActivity activity = open(4);
        click(activity.views.quizStarterStartBtnLayout);
        // Quiz 4 is inactive, so starting it only shows a snackbar.
        assertEquals(activity.appText.getQuizIsNotActive(), TestSupport.snackbar(activity));

        click(open(2).views.quizStarterStartBtnLayout);
        // Nobody is signed in yet, so quiz 2 asks the user to log in.
        assertEquals(activity.appText.getPleaseLoginToTakeTheExam(), dialogText());

        click(open(3).views.quizStarterStartBtnLayout);
        // Quiz 3's dialog ends with the title of quiz 1, whose prerequisite has not been passed.
        assertTrue(dialogText().endsWith("ریاضی پایه"));

        TestSupport.signIn("{\"id\":\"7\"}");
        activity = open(5);
        // Quiz 5 is marked as already taken, and a retake is refused.
        assertEquals(View.VISIBLE, activity.views.quizStarterYouAlreadyTakenThisQuiz.getVisibility());
        click(activity.views.quizStarterStartBtnLayout);
        assertEquals(activity.appText.getYouCantRetakeTheExam(), TestSupport.snackbar(activity));

        // the server's copy of user 7's answers to quiz 2 (1 of 3 right) fails its 60 %
        click(open(6).views.quizStarterStartBtnLayout);
        assertTrue(dialogText().endsWith("اطلاعات عمومی"));
    }

    @Test
    public void oneAnswerPerQuestionIsCountedAndTimeUpSubmits() throws Exception {
        QuizActivity activity = take(1);
        click(nth(activity, R.id.question_row, 1));
        assertEquals(2, activity.currentState);
        click(nth(activity, R.id.quiz_option, 0));
        click(nth(activity, R.id.quiz_option, 2));
        // Tapping a second option of the same question replaces the answer instead of adding one,
        // so the count stays 1 of 4.
        assertEquals(1, activity.userAnswers.size());
        assertEquals("۱ از ۴ پاسخ داده شده", text(activity.views.questionAnswerCounter));
        click(activity.views.nextButton);
        // Next and previous move the question index by one in each direction.
        assertEquals(2, activity.currentQuestionIndex);
        click(activity.views.previousButton);
        assertEquals(1, activity.currentQuestionIndex);

        // Eleven minutes passes the quiz's ten, so the timer submits by itself and the results
        // show the time-up text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        QuizResultsActivity results = results(activity);
        // Worked: a score of 0 − 1/3 over four questions is −0.0833, which is −8.33 %.
        assertEquals(View.VISIBLE, results.binding.timeUpText.getVisibility());
        // one wrong answer of four, a third of a right one below zero
        assertEquals("درصد: -۸.۳۳ %", text(results.binding.percentText));
    }

    @Test
    public void localFinishStoresTheAnswersAndGradesThemWithNegativeMarking() throws Exception {
        QuizActivity activity = take(1);
        answer(activity, 0, 1);
        answer(activity, 1, 0);
        answer(activity, 2, 0);
        click(nth(activity, R.id.finish_quiz_button, 0));
        // Question 3 is left unanswered, so the finish dialog counts one question.
        assertTrue(dialogText().startsWith("۱ سؤال"));
        click(dialogButton(DialogInterface.BUTTON_POSITIVE));

        // The three answers are stored on the device.
        assertEquals(3, new AppSession(activity, AppSession.WITH_DATABASE).getLastUserAnswers(1).size());
        QuizResultsActivity results = results(activity);
        // two right, one wrong costing a third of a right one, of four: 41.67 %
        assertEquals("درصد: ۴۱.۶۷ %", text(results.binding.percentText));
        // 41.67 % of 20 is 8.33, below quiz 1's pass mark of 12, so the status is failed.
        assertEquals("نمره: ۸.۳۳ از ۲۰", text(results.binding.gradeText));
        assertEquals(results.getString(R.string.quiz_failed), text(results.binding.statusText));
    }

    @Test
    public void serverQuizIsStartedAndItsAnswersSubmittedThere() throws Exception {
        TestSupport.signIn("{\"id\":\"5\"}");
        QuizActivity activity = take(2);
        JsonArray starts = server.data.getAsJsonObject("quiz").getAsJsonArray("starts");
        // Starting a server quiz records one start on the server.
        assertEquals(1, starts.size());
        answer(activity, 0, 1);
        click(nth(activity, R.id.finish_quiz_button, 0));
        click(dialogButton(DialogInterface.BUTTON_POSITIVE));
        JsonArray results = server.data.getAsJsonObject("quiz").getAsJsonArray("results");
        // The server already held two results, so the submitted one is the third.
        TestSupport.await(() -> results.size() == 3);
        // Option index 1 is sent as answer 2, and submitting clears the start record.
        assertEquals("[{\"question\":1,\"answer\":2}]", results.get(2).getAsJsonObject().get("answers").toString());
        assertEquals(0, starts.size());
    }

    @Test
    public void answersAreBackedUpOnPauseAndRestoredAndLeavingAsksFirst() throws Exception {
        QuizActivity activity = take(1);
        answer(activity, 0, 1);
        // Pausing backs up the answers, and taking the quiz again restores them into the new
        // activity.
        controller.pause();
        activity = take(1);
        assertEquals(1, activity.userAnswers.size());
        // A question that has been answered shows a tick mark in the list.
        assertEquals("۱. ۲ + ۳ = ؟  ✓", text((TextView) nth(activity, R.id.question_row, 0)));

        click(nth(activity, R.id.question_row, 1));
        click(nth(activity, R.id.question_image, 0));
        assertEquals(View.VISIBLE, activity.views.imageZoomRoot.getVisibility());
        click(activity.views.imageZoomClose);
        assertEquals(View.GONE, activity.views.imageZoomRoot.getVisibility());
        // The first back returns from the question to the list, and the second asks before leaving
        // the quiz.
        back(activity);
        assertEquals(1, activity.currentState);
        back(activity);
        assertEquals(activity.appText.getAreYouLeavingQuiz(), dialogText());
        click(dialogButton(DialogInterface.BUTTON_POSITIVE));
        // After leaving, the quiz reloads into the starter view.
        TestSupport.await(() -> controller.get().quiz != null);
        assertEquals(View.VISIBLE, controller.get().views.quizStarterView.getVisibility());
    }

    @Test
    public void starterButtonsShowTheKeyTheDescriptiveAnswersAndTheResult() throws Exception {
        storeLocalAnswers(1, "[{\"question\":1,\"answer\":2}]");
        QuizActivity activity = open(1);
        click(activity.views.quizStarterShowAnswerKey);
        // Stored answers unlock the answer key, the descriptive answers and the result on the
        // starter screen.
        assertTrue(dialogText().startsWith("۱. ۲ + ۳ = ؟\n✓ ۵"));
        click(activity.views.quizStarterShowDescriptiveAnswers);
        assertTrue(dialogText().contains("۲. مساحت مربع به ضلع ۳؟\nسه در سه."));
        click(activity.views.quizStarterShowResult);
        // One right answer of four and none wrong gives 1/4, which is 25 %.
        assertEquals("درصد: ۲۵ %", text(results(activity).binding.percentText));
    }

    @Test
    public void prerequisitePassedOnTheDeviceLetsTheQuizStart() throws Exception {
        // three right and one wrong of four, at the fixed negative mark of 3: 66.67 %, past 60 %
        storeLocalAnswers(1, "[{\"question\":1,\"answer\":2},{\"question\":2,\"answer\":1},{\"question\":3,\"answer\":3},{\"question\":4,\"answer\":1}]");
        QuizActivity activity = open(3);
        click(activity.views.quizStarterStartBtnLayout);
        // The start is no longer refused; the confirm-start question appears.
        assertEquals(activity.appText.getAreYouSureYouWantToStartTheQuiz(), dialogText());
    }

    @Test
    public void customAndUniversalGradesAndThePassMark() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizResultsActivity.class)
                .putExtra("quizKey", "W3sicXVlc3Rpb24iOjEsImFuc3dlciI6Mn0seyJxdWVzdGlvbiI6MiwiYW5zd2VyIjoxfV0=")
                .putExtra("gradeType", "custom").putExtra("customGrade", "[{\"minPercent\":0,\"title\":\"ضعیف\"},{\"minPercent\":50,\"title\":\"خوب\"}]")
                .putExtra("minGradeToPass", 50).putExtra("userCanSeeOwnResult", 1).putExtra("quizId", 3);
        // The intent's extras describe the quiz, and the user's single answer is read from the
        // stored row for quiz 3.
        storeLocalAnswers(3, "[{\"question\":1,\"answer\":2}]");
        QuizResultsActivity results = Robolectric.buildActivity(QuizResultsActivity.class, intent).setup().get();
        // The score reaches the custom band that starts at 50, and it passes a minimum of 50.
        assertEquals("نمره: خوب", text(results.binding.gradeText));
        assertEquals(results.getString(R.string.quiz_passed), text(results.binding.statusText));

        // The same intent is reused with extras overwritten, so universal grading shows the raw 50
        // %, which fails a minimum of 51.
        results = Robolectric.buildActivity(QuizResultsActivity.class, intent.putExtra("gradeType", "universal").putExtra("minGradeToPass", 51)).setup().get();
        assertEquals("نمره: ۵۰ %", text(results.binding.gradeText));
        assertEquals(results.getString(R.string.quiz_failed), text(results.binding.statusText));

        // When the user may not see the result, only the saved status shows and the percentage is
        // blank.
        results = Robolectric.buildActivity(QuizResultsActivity.class, intent.putExtra("userCanSeeOwnResult", 0)).setup().get();
        assertEquals(results.getString(R.string.quiz_answers_saved), text(results.binding.statusText));
        assertEquals("", text(results.binding.percentText));
    }

    @Test
    public void failedRequestsShowTheirErrorWithARetry() throws Exception {
        TestSupport.signIn("{\"id\":\"5\"}");
        QuizActivity activity = open(2);
        // The server stops after quiz 2 has loaded, so the start request fails, shows a retry and
        // never creates a timer.
        server.stop();
        click(activity.views.quizStarterStartBtnLayout);
        click(dialogButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.await(() -> activity.views.startEndQuizLoadingRetry.getVisibility() == View.VISIBLE);
        assertEquals(activity.onlineDao.errorFactory.connectionError().getErrorMessage(), text(activity.views.startEndQuizLoadingText));
        assertNull(activity.timer);

        // With the server still down, quiz 1 fails to load and shows the same connection message
        // with a close button.
        QuizActivity unloaded = open(1);
        assertEquals(text(activity.views.startEndQuizLoadingText), text(unloaded.views.startEndQuizLoadingText));
        assertEquals(View.VISIBLE, unloaded.views.startEndQuizErrorClose.getVisibility());
    }
}
