/*
 * Finds the quiz result screen's views in activity_quiz_results: the title, time-up, percent,
 * grade and status texts under the root layout. Each is looked up by id at construction, and an
 * absent one throws with its resource name. A view that is not a TextView fails the cast there.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.ViewFinder;
import ir.almelix.mpapp.R;

/** The views of activity_quiz_results. */
public final class QuizResultsActivityViews {

    public final LinearLayout rootLayout;
    public final TextView titleText;
    /**
     * Nothing here changes this view, so its visibility stays as the layout sets it until the
     * caller changes it.
     */
    public final TextView timeUpText;
    public final TextView percentText;
    public final TextView gradeText;
    public final TextView statusText;

    public QuizResultsActivityViews(View root) {
        rootLayout = ViewFinder.require(R.id.root_layout, root);
        titleText = ViewFinder.require(R.id.title_text, root);
        timeUpText = ViewFinder.require(R.id.time_up_text, root);
        percentText = ViewFinder.require(R.id.percent_text, root);
        gradeText = ViewFinder.require(R.id.grade_text, root);
        statusText = ViewFinder.require(R.id.status_text, root);
    }

    public static QuizResultsActivityViews inflate(LayoutInflater inflater) {
        return new QuizResultsActivityViews(inflater.inflate(R.layout.activity_quiz_results, null, false));
    }
}
