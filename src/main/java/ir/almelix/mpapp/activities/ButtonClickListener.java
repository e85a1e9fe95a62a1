/*
 * One listener class serves several quiz-screen buttons, and the code fixed at construction picks
 * what a click does. Codes 0 to 2 act directly on QuizActivity. Code 5 opens QuizResultsActivity
 * with the quiz's grading settings as extras. Every other code builds a numbered text of all
 * questions and shows it in a message dialog through LoginDialogHelper.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.view.View;

import java.util.List;

import ir.almelix.mpapp.libraries.LoginDialogHelper;
import ir.almelix.mpapp.models.Quiz;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.QuizQuestion;

/**
 * The quiz screen's buttons, by code: 0 closes the image zoom, 1 goes back, 2 starts the quiz,
 * 3 shows the answer key, 4 the descriptive answers, 5 the user's result.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final QuizActivity activity;
    public final int code;

    public ButtonClickListener(QuizActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        // The quiz is read from the activity on each click, not captured when the listener is
        // built.
        Quiz quiz = activity.quiz;
        if (code == 0) {
            activity.isImageZoomVisible = false;
            activity.views.imageZoomRoot.setVisibility(View.GONE);
        } else if (code == 1) {
            activity.onBackPressed();
        } else if (code == 2) {
            activity.checkQuizAccess();
        } else if (code == 5) {
            // The quiz key and grading settings are passed as extras, so the results screen gets
            // everything it needs from the intent.
            Intent intent = new Intent(activity, QuizResultsActivity.class);
            intent.putExtra("quizId", quiz.getId());
            intent.putExtra("title", quiz.getTitle());
            intent.putExtra("quizKey", quiz.getQuizKey());
            intent.putExtra("minGradeToPass", quiz.getMinPercentToPass());
            intent.putExtra("negativeMark", quiz.getNegativeMarking());
            intent.putExtra("gradeType", quiz.getGradeType());
            intent.putExtra("customGrade", quiz.getCustomGrade());
            intent.putExtra("saveResultOnServer", quiz.getSaveResultsOnServer());
            intent.putExtra("userCanSeeOwnResult", quiz.getUserCanSeeOwnResult());
            activity.startActivity(intent);
        } else {
            // each question with its right option (3) or its descriptive answer (4)
            List<QuizKeyModel> key = QuizKeyModel.fromJsonArray(activity.stringParser.decode(quiz.getQuizKey()));
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < activity.questions.size(); i++) {
                QuizQuestion question = (QuizQuestion) activity.questions.get(i);
                text.append(i + 1).append(". ").append(question.getQuestion()).append("\n");
                if (code == 4) {
                    // For code 4, the descriptive answer follows the question line directly, with
                    // no separator.
                    text.append(question.getDescriptiveAnswer());
                }
                for (QuizKeyModel answer : key) {
                    if (code == 3 && answer.getQuestion() == question.getId()) {
                        // Answers are 1-based and the options list is 0-based, so an answer of 2
                        // shows options.get(1).
                        text.append("✓ ").append(question.getOptions().get(answer.getAnswer() - 1));
                    }
                }
                text.append("\n\n");
            }
            // Any code other than 3 that reaches here gets the descriptive-answers title.
            String title = code == 3 ? activity.appText.getShowQuizAnswerKey() : activity.appText.getShowQuizDescriptiveAnswers();
            new LoginDialogHelper(activity.views.rootLayout, activity, activity.session, activity.rootConfig).showMessageDialog(title, text.toString().trim(), true);
        }
    }
}
