/*
 * Handles a click on one poll option. execute() checks, in order, that the poll is still active,
 * that the user is logged in, and that no vote is already pending on the host. The first check
 * that fails decides the outcome: an "ended" toast, a login dialog handled by
 * LoginRequiredListener, or nothing at all. When all checks pass, it marks the host busy, shows
 * the spinner and queues a Poll/vote request. The reply reaches PollVoteResponseCallback, which
 * holds this object so the stored views can be refreshed.
 */
package ir.almelix.mpapp.libraries;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.activities.AppSession;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.PollVoteResultCallback;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.models.postitems.subitems.Poll;
import ir.almelix.mpapp.models.postitems.subitems.PollItem;
import network.RequestHelper;
import tasks.BaseTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PollVoteClickListener extends BaseTask {
    public final FormViewContext host;
    public final AVLoadingIndicatorView loadingIndicator;
    public final Poll poll;
    public final PollItem pollItem;
    public final TextView votesLabel;
    /**
     * bars, percents, results and counts are the per-option view lists. They are only stored here
     * and are passed to updatePollResults after a successful vote.
     */
    public final List bars;
    public final List percents;
    public final List results;
    public final List counts;
    public final IconicsImageView checkIcon;

    public PollVoteClickListener(FormViewContext host, AVLoadingIndicatorView loadingIndicator,
                                 Poll poll, PollItem pollItem, TextView votesLabel, ArrayList bars, ArrayList percents, ArrayList results, ArrayList counts, IconicsImageView checkIcon) {
        this.host = host;
        this.loadingIndicator = loadingIndicator;
        this.poll = poll;
        this.pollItem = pollItem;
        this.votesLabel = votesLabel;
        this.bars = bars;
        this.percents = percents;
        this.results = results;
        this.counts = counts;
        this.checkIcon = checkIcon;
    }

    @Override
    public final void execute() {
        FormViewContext host = this.host;
        // Reads the host's current fullPoll, which PollVoteResponseCallback replaces after each
        // successful vote. A value of 0 leads to the "poll has ended" toast.
        if (host.fullPoll.getPoll().getActive() == 0) {
            AppUtil.showToast(host.activity, host.appText.getPollHasEnded());
            return;
        }
        if (!host.formEntity.isLoggedIn()) {
            AppSession formEntity = host.formEntity;
            RootConfig rootConfig = host.rootConfig;
            ViewGroup root = host.rootView;
            AppCompatActivity activity = host.activity;
            // The dialog receives LoginRequiredListener(this), so its confirm button can reach
            // this click's host.
            new LoginDialogHelper(root, activity, formEntity, rootConfig)
                    .showConfirmDialog(false, host.appText.getError(), host.appText.getYouNeedLoginToVote(), host.appText.getLogin(), host.appText.getCancel(), "", new LoginRequiredListener(this));
        } else if (!host.voteInProgress) {
            // The flag is set before the request is sent and cleared in PollVoteResponseCallback.
            // Until then, repeated taps fall through the else-if and do nothing.
            host.voteInProgress = true;
            loadingIndicator.setVisibility(View.VISIBLE);
            OnlineDAO onlineDao = host.onlineDao;
            String userId = host.formEntity.getUserId();
            // Both ids are sent as decimal strings; for example, a poll id of 42 becomes "42".
            String pollId = String.valueOf(this.poll.getId());
            String voteId = String.valueOf(this.pollItem.getId());
            PollVoteResponseCallback callback = new PollVoteResponseCallback(this);

            // createParams builds the base map from its key/value pairs, and then the poll id and
            // the chosen option are added as "id" and "vote".
            HashMap params = RequestHelper.createParams("packagename", "org.sample.example", "user_id", userId);
            params.put("id", pollId);
            params.put("vote", voteId);

            MajorRequestJson majorRequestJson = new MajorRequestJson(onlineDao.apiKey, "Poll", "vote", params);
            // The call is queued asynchronously. PollVoteResultCallback is given onlineDao and the
            // response callback built above.
            onlineDao.api.send(majorRequestJson).enqueue(new PollVoteResultCallback(onlineDao, callback));
        }
    }
}
