/*
 * Closes the post's media player: playback stops only if it is running, and the player layout is
 * hidden either way.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import tasks.BaseTask;

public final class PostPlayerStopTask extends BaseTask {

    public final PostActivity activity;

    public PostPlayerStopTask(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        if (activity.player.isPlaying()) activity.player.stop();
        activity.binding.playerLayout.setVisibility(View.GONE);
    }
}
