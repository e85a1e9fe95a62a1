/*
 * Shows one question of the running quiz, built in code inside a scrolling column: its numbered
 * text, an optional image and its options. A tap on an option records it in activity.userAnswers,
 * then refreshes the option colours and the shared answered counter. The static helpers (column,
 * text, chosenOption, answeredColor, showAnswered) are also used by ListOfQuestionsFragment. Views
 * are told apart by tag: options carry their 1-based number, and the text and image carry none.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Iterator;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.QuizActivity;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.QuizQuestion;
import styling.WindowStyler;

/** A question: its text, its image (a click zooms it) and its options (a click records the answer). */
public class SingleQuestionFragment extends Fragment implements View.OnClickListener {

    /**
     * Must be set before the view is created. It indexes activity.questions, and
     * ListOfQuestionsFragment fills it from a row's tag.
     */
    public int questionIndex;
    /**
     * Set in onCreateView and read by showChosen, so showChosen must not run before the view
     * exists.
     */
    public LinearLayout column;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        QuizActivity activity = (QuizActivity) requireActivity();
        QuizQuestion question = (QuizQuestion) activity.questions.get(questionIndex);
        activity.currentState = 2;
        // Recorded on the activity along with state 2, which marks the single-question screen.
        activity.currentQuestionIndex = questionIndex;
        activity.views.quizBottomNavigation.setVisibility(View.VISIBLE);
        column = column(activity);
        text(activity, column, R.id.question_text, AppUtil.formatDigits(activity.appConfig, (questionIndex + 1) + ". ") + question.getQuestion(), true);
        // The image view is added only for a non-blank path. It gets no tag, so onClick treats a
        // null tag as a tap on the image.
        if (!question.getImage().trim().equals("")) {
            ImageView image = new ImageView(activity);
            image.setId(R.id.question_image);
            image.setOnClickListener(this);
            column.addView(image, LinearLayout.LayoutParams.MATCH_PARENT, AppUtil.dpToPx(180));
            AppUtil.loadImage(activity, question.getImage().trim(), image, activity.appConfig, activity.isDarkTheme);
        }
        for (int i = 0; i < question.getOptions().size(); i++) {
            TextView option = text(activity, column, R.id.quiz_option, question.getOptions().get(i), false);
            // Options are numbered from 1, the same numbering stored as the answer in
            // QuizKeyModel, and 0 is left to mean "no answer".
            option.setTag(i + 1);
            option.setOnClickListener(this);
        }
        showChosen(activity, question);
        showAnswered(activity);
        return (View) column.getParent();
    }

    @Override
    public void onClick(View view) {
        QuizActivity activity = (QuizActivity) requireActivity();
        // The question text also has no tag, but it has no click listener, so only the image
        // reaches this branch.
        if (view.getTag() == null) {
            activity.isImageZoomVisible = true;
            // The zoom view reuses the drawable already loaded into the tapped image instead of
            // loading the image again.
            activity.views.imageZoomImageview.setImageDrawable(((ImageView) view).getDrawable());
            activity.views.imageZoomRoot.setVisibility(View.VISIBLE);
            return;
        }
        QuizQuestion question = (QuizQuestion) activity.questions.get(questionIndex);
        // Every earlier answer to this question is removed before the new one is added, so each
        // question keeps at most one entry. For example, choosing option 3 and then option 1
        // leaves a single entry with answer 1, and showAnswered's size count stays right.
        for (Iterator answers = activity.userAnswers.iterator(); answers.hasNext(); ) {
            if (((QuizKeyModel) answers.next()).getQuestion() == question.getId()) {
                answers.remove();
            }
        }
        activity.userAnswers.add(new QuizKeyModel(question.getId(), (Integer) view.getTag()));
        showChosen(activity, question);
        showAnswered(activity);
    }

    public void showChosen(QuizActivity activity, QuizQuestion question) {
        // With no answer this is 0, which equals no option tag, so every option gets the
        // unanswered colour.
        Integer chosen = chosenOption(activity, question.getId());
        for (int i = 0; i < column.getChildCount(); i++) {
            View option = column.getChildAt(i);
            if (option.getTag() != null) {
                // Views without a tag (the text and the image) are skipped, so only options are
                // recoloured.
                option.setBackgroundColor(answeredColor(activity, chosen.equals(option.getTag())));
            }
        }
    }

    /** The option recorded for the question, or 0. */
    public static int chosenOption(QuizActivity activity, int questionId) {
        // Returns the first entry for the question; onClick keeps just one entry per question.
        for (Object answer : activity.userAnswers) {
            if (((QuizKeyModel) answer).getQuestion() == questionId) {
                return ((QuizKeyModel) answer).getAnswer();
            }
        }
        return 0;
    }

    public static int answeredColor(QuizActivity activity, boolean answered) {
        // The configured answered colour is used for chosen items; anything else gets the fixed
        // hex colour.
        return AppUtil.parseColor(answered ? activity.appConfig.getQuizAnsweredProgressbarColor() : "#1A858585");
    }

    /** The answered counter and bar of the screen. */
    public static void showAnswered(QuizActivity activity) {
        // Counts entries in userAnswers, which matches the number of answered questions because
        // each question holds at most one entry.
        int answered = activity.userAnswers.size();
        activity.views.questionAnswerCounter.setText(AppUtil.formatDigits(activity.appConfig, String.format(activity.appText.getXOfYQuestionsAnswered(), answered, activity.questions.size())));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.views.quizProgress.getLayoutParams();
        // The bar's weight is the answered percentage. For example, 3 of 12 answered gives 100 × 3
        // / 12 = 25.
        params.weight = 100f * answered / activity.questions.size();
        activity.views.quizProgress.setLayoutParams(params);
    }

    /**
     * Returns the inner column, not the ScrollView; callers return column.getParent() as their
     * root view.
     */
    public static LinearLayout column(QuizActivity activity) {
        ScrollView scroll = new ScrollView(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        int padding = AppUtil.dpToPx(16);
        // The bottom padding is 90dp, while the other sides are 16dp.
        column.setPadding(padding, padding, padding, AppUtil.dpToPx(90));
        scroll.addView(column);
        return column;
    }

    /**
     * Each call appends a full-width, wrap-height TextView with the given id to the column, spaced
     * 8dp below, and returns it so callers can add tags and listeners.
     */
    public static TextView text(QuizActivity activity, LinearLayout column, int id, String text, boolean bold) {
        TextView view = new TextView(activity);
        view.setId(id);
        view.setText(text);
        int padding = AppUtil.dpToPx(12);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(AppUtil.resolveColor(activity, activity.appConfig.getAppEnvironmentTextColor(), activity.isDarkTheme, 5));
        WindowStyler.applyFont(activity.appConfig, activity.appFont, bold, view);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = AppUtil.dpToPx(8);
        column.addView(view, params);
        return view;
    }
}
