/*
 * Finds the post screen's views in activity_post: a player layout with its SurfaceView and close
 * control, the title, progress, a ScrollView and the items layout. Each is required by id, and an
 * absent one throws with the id's name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import binding.ViewFinder;
import ir.almelix.mpapp.R;

/** The views of activity_post. */
public final class PostActivityViews {

    public final LinearLayout rootLayout;
    public final View playerLayout;
    /**
     * A SurfaceView draws to a separate surface, so whatever renders into it must go through its
     * SurfaceHolder and wait until that surface has been created.
     */
    public final SurfaceView playerSurface;
    public final View playerClose;
    public final TextView postTitle;
    public final View progress;
    public final ScrollView scrollView;
    /**
     * A ScrollView takes only one direct child, so content is added to a layout such as this one
     * rather than to scrollView itself.
     */
    public final LinearLayout itemsLayout;

    public PostActivityViews(View root) {
        rootLayout = ViewFinder.require(R.id.root_layout, root);
        playerLayout = ViewFinder.require(R.id.player_layout, root);
        playerSurface = ViewFinder.require(R.id.player_surface, root);
        playerClose = ViewFinder.require(R.id.player_close, root);
        postTitle = ViewFinder.require(R.id.post_title, root);
        progress = ViewFinder.require(R.id.progress, root);
        scrollView = ViewFinder.require(R.id.scroll_view, root);
        itemsLayout = ViewFinder.require(R.id.items_layout, root);
    }

    public static PostActivityViews inflate(LayoutInflater inflater) {
        return new PostActivityViews(inflater.inflate(R.layout.activity_post, null, false));
    }
}
