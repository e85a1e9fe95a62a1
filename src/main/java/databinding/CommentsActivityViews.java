/*
 * Finds the comments screen's views in activity_comments at construction: the root layout, the
 * comments layout, a progress view and an add button. An id the layout lacks throws with its name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import binding.ViewFinder;
import ir.almelix.mpapp.R;

/** The views of activity_comments. */
public final class CommentsActivityViews {

    public final LinearLayout rootLayout;
    public final LinearLayout commentsLayout;
    public final View progress;
    public final View addButton;

    public CommentsActivityViews(View root) {
        // The inflated root is not stored. findViewById also matches the root itself, so
        // root_layout may be the layout's top element.
        rootLayout = ViewFinder.require(R.id.root_layout, root);
        commentsLayout = ViewFinder.require(R.id.comments_layout, root);
        progress = ViewFinder.require(R.id.progress, root);
        addButton = ViewFinder.require(R.id.add_button, root);
    }

    public static CommentsActivityViews inflate(LayoutInflater inflater) {
        return new CommentsActivityViews(inflater.inflate(R.layout.activity_comments, null, false));
    }
}
