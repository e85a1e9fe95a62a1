/*
 * Finishes a vote started by PollVoteClickListener. Each outcome first checks that the activity
 * still exists, then clears the host's voteInProgress flag and hides the spinner. An error shows
 * its message as a toast, while success redraws the results and stores the new poll on the host.
 */
package ir.almelix.mpapp.libraries;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.postitems.FullPollVal;

public final class PollVoteResponseCallback implements OnlineDAO.FullPollCallback {
    public final PollVoteClickListener holder;

    public PollVoteResponseCallback(PollVoteClickListener pollVoteClickListener) {
        this.holder = pollVoteClickListener;
    }

    @Override
    public final void onError(SimpleError simpleError) {
        PollVoteClickListener holder = this.holder;
        if (!holder.host.activity.isDestroyed()) {
            holder.host.voteInProgress = false;
            holder.loadingIndicator.setVisibility(View.GONE);
            AppUtil.showToast(holder.host.activity, simpleError.getErrorMessage());
        }
    }

    @Override
    public final void onSuccess(FullPollVal fullPollVal) {
        PollVoteClickListener holder = this.holder;
        if (!holder.host.activity.isDestroyed()) {
            holder.host.voteInProgress = false;
            holder.loadingIndicator.setVisibility(View.GONE);
            FormViewContext host = holder.host;
            // The old host.fullPoll is passed alongside the new value before the next line
            // replaces it, so updatePollResults receives both. Swapping the two lines would hand
            // it the new poll twice.
            host.updatePollResults(true, host.fullPoll, fullPollVal, holder.votesLabel, holder.bars, holder.percents, holder.results, holder.counts, holder.checkIcon);
            holder.host.fullPoll = fullPollVal;
        }
    }
}
