/*
 * Moves through the quiz by code. 0 steps forward, or asks to finish when already on the last
 * question; any other code steps back one question by swapping in a new question fragment, and
 * does nothing on the first question.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import fragments.SingleQuestionFragment;

/** Next (0) and previous (1) question. Next on the last question asks to finish the quiz. */
public final class NavButtonListener implements View.OnClickListener {

    public final QuizActivity activity;
    public final int code;

    public NavButtonListener(QuizActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (code == 0) {
            // With 10 questions, index 9 asks to finish. An empty list makes the bound -1, so
            // index 0 also asks to finish instead of stepping.
            if (activity.currentQuestionIndex >= activity.questions.size() - 1) {
                activity.confirmFinishQuiz();
            } else {
                activity.goToNextQuestion();
            }
        } else if (activity.currentQuestionIndex > 0) {
            SingleQuestionFragment singleQuestion = new SingleQuestionFragment();
            // Pre-decrement: the shared index drops before the fragment reads it, so from index 3
            // both show question 2.
            singleQuestion.questionIndex = --activity.currentQuestionIndex;
            QuizActivity.replaceFragment(activity, singleQuestion, "SingleQuestion");
        }
    }
}
