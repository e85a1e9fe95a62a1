package ir.almelix.mpapp.models.postrow;

import android.view.View;

/** A shown row of a post: the view of one item. */
public final class PostRowModel {

    private final View view;

    public PostRowModel(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
