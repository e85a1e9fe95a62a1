/*
 * Receives a string from NativeStringParser and checks whether it appears in any poll option's
 * voters field. Options whose voters field is blank after trimming are skipped. The first match
 * stops the scan and redraws the poll through updatePollResults, with no previous poll given. If
 * no option matches, or onError is called, nothing on screen changes.
 */
package ir.almelix.mpapp.libraries;

import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.models.postitems.FullPollVal;
import ir.almelix.mpapp.models.postitems.subitems.PollItem;

import java.util.ArrayList;
import java.util.List;

public final class VoterSearchCallback implements NativeStringParser.StringResultListener {
    public final List bars, percents, results, counts;
    public final List<PollItem> pollItems;
    public final IconicsImageView checkIcon;
    public final TextView voteCountView;
    public final FormViewContext host;
    public final FullPollVal poll;

    public VoterSearchCallback(FormViewContext host, List<PollItem> list, FullPollVal val, TextView voteCountView, ArrayList bars, ArrayList percents, ArrayList results, ArrayList counts, IconicsImageView checkIcon) {
        this.host = host;
        this.pollItems = list;
        this.poll = val;
        this.voteCountView = voteCountView;
        this.bars = bars;
        this.percents = percents;
        this.results = results;
        this.counts = counts;
        this.checkIcon = checkIcon;
    }

    @Override
    public final void onResult(String s) {
        // For example, with three options whose voters fields are "", "x" and "y", the first is
        // skipped and AppUtil.isInList(s, "x") is tried next. A true result breaks the loop, so
        // the results are drawn only once.
        int i = 0;
        while (true) {
            if (i >= this.pollItems.size()) {
                return;
            }
            if (!this.pollItems.get(i).getVoters().trim().equals("")) {
                if (AppUtil.isInList(s, this.pollItems.get(i).getVoters())) {
                    break;
                }
            }
            i++;
        }
        FormViewContext host = this.host;
        // Passes true with null as the previous poll, unlike PollVoteResponseCallback, which
        // passes the old poll it is replacing.
        host.updatePollResults(true, null, poll, voteCountView, bars, percents, results, counts, checkIcon);
    }

    @Override
    public final void onError(String s) {
    }
}
