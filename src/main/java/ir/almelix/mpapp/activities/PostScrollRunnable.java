/*
 * Scrolls the post screen so a given row appears near the top, and does nothing if the activity
 * was destroyed before the runnable ran.
 */
package ir.almelix.mpapp.activities;

import android.content.res.Resources;

import ir.almelix.mpapp.models.postrow.PostRowModel;

public final class PostScrollRunnable implements Runnable {

    public final PostActivity activity;
    public final PostRowModel row;

    public PostScrollRunnable(PostActivity activity, PostRowModel row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void run() {
        if (!activity.thisActivity.isDestroyed()) {
            // Scroll so that the row sits a third of the screen below the top.
            int half = Resources.getSystem().getDisplayMetrics().heightPixels / 3;
            // Uses the system display height; for example, with 1800 pixels the offset is 600, so
            // a row whose top is at 2000 scrolls to 1400.
            final int scrollY = row.getView().getTop() - half;
            activity.binding.scrollView.scrollTo(0, scrollY);
        }
    }
}
