/*
 * Wraps the main screen from activity_main: the root itself and, through Content, the container
 * FrameLayout found under it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import binding.ViewFinder;
import ir.almelix.mpapp.R;

/** The views of activity_main. */
public final class MainActivityViews {

    /**
     * The inflated root exactly as given, with no lookup, so it works whatever the layout's top
     * element is.
     */
    public final View rootLayout;
    public final Content content;

    /** The screen's content area. */
    public static final class Content {
        public final FrameLayout container;

        /**
         * Content searches the same root as the outer class, not a separate sub-view.
         */
        public Content(View root) {
            container = ViewFinder.require(R.id.container, root);
        }
    }

    public MainActivityViews(View root) {
        rootLayout = root;
        content = new Content(root);
    }

    public static MainActivityViews inflate(LayoutInflater inflater) {
        return new MainActivityViews(inflater.inflate(R.layout.activity_main, null, false));
    }
}
