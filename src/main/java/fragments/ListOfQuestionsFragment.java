/*
 * Builds the quiz's question list in code: one tappable row per question, marked when an answer is
 * recorded, then a finish button. The layout helpers and the answer lookup come from
 * SingleQuestionFragment, so both screens share one look and read the same activity.userAnswers
 * list. Clicks are told apart by view tag: a row carries its question index, and the finish button
 * carries none.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.QuizActivity;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.QuizQuestion;
import styling.WindowStyler;

/**
 * All questions of the running quiz with their answered state; a click opens a question, and the
 * finish button asks to finish the quiz.
 */
public class ListOfQuestionsFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        QuizActivity activity = (QuizActivity) requireActivity();
        // The list screen is state 1; SingleQuestionFragment sets 2 and also shows the bottom
        // navigation that is hidden here.
        activity.currentState = 1;
        activity.views.quizBottomNavigation.setVisibility(View.GONE);
        LinearLayout column = SingleQuestionFragment.column(activity);
        for (int i = 0; i < activity.questions.size(); i++) {
            QuizQuestion question = (QuizQuestion) activity.questions.get(i);
            // chosenOption returns 0 when the question has no recorded answer, and options are
            // numbered from 1, so any value above 0 means answered.
            boolean answered = SingleQuestionFragment.chosenOption(activity, question.getId()) > 0;
            // Only the number prefix goes through formatDigits. For example, the third question,
            // answered, reads "3. " plus its text plus "  ✓".
            TextView row = SingleQuestionFragment.text(activity, column, R.id.question_row, AppUtil.formatDigits(activity.appConfig, (i + 1) + ". ") + question.getQuestion() + (answered ? "  ✓" : ""), false);
            row.setBackgroundColor(SingleQuestionFragment.answeredColor(activity, answered));
            // The 0-based index is stored as the tag so onClick can open that question.
            row.setTag(i);
            row.setOnClickListener(this);
        }
        // The finish button gets no tag, which is how onClick recognises it.
        TextView finish = SingleQuestionFragment.text(activity, column, R.id.finish_quiz_button, activity.appText.getFinishTheExam(), true);
        finish.setBackgroundColor(AppUtil.parseColor(activity.appConfig.getQuizActivityStartExamColor()));
        WindowStyler.applyButtonTextColor(activity.appConfig, finish);
        finish.setOnClickListener(this);
        SingleQuestionFragment.showAnswered(activity);
        // column() nests the column in a new ScrollView, and that ScrollView becomes the
        // fragment's root view.
        return (View) column.getParent();
    }

    @Override
    public void onClick(View view) {
        QuizActivity activity = (QuizActivity) requireActivity();
        // Only the finish button has a null tag; every question row holds an Integer index.
        if (view.getTag() == null) {
            activity.confirmFinishQuiz();
        } else {
            SingleQuestionFragment singleQuestion = new SingleQuestionFragment();
            singleQuestion.questionIndex = (Integer) view.getTag();
            QuizActivity.replaceFragment(activity, singleQuestion, "SingleQuestion");
        }
    }
}
