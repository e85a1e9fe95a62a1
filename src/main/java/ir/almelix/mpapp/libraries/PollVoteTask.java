/*
 * Starts a poll vote when run. It marks the form as submitting, swaps the submit icon for a
 * loading view and asks OnlineDAO to vote with the poll's id as a string. The views and four lists
 * are kept only so that PollVoteCallback can reach them through this task when the reply arrives.
 */
package ir.almelix.mpapp.libraries;

import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.models.postitems.subitems.Poll;

import java.util.ArrayList;
import java.util.List;

import actions.CapturedAction;

public final class PollVoteTask extends CapturedAction {

    public final FormViewContext form;
    public final IconicsImageView submitButton;
    public final AVLoadingIndicatorView loadingView;
    public final Poll poll;
    public final TextView resultText;
    public final List choices;
    public final List votes;
    public final List labels;
    public final List results;

    public PollVoteTask(FormViewContext formViewContext, IconicsImageView iconicsImageView, AVLoadingIndicatorView aVLoadingIndicatorView, Poll poll2, TextView textView, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4) {
        this.form = formViewContext;
        this.submitButton = iconicsImageView;
        this.loadingView = aVLoadingIndicatorView;
        this.poll = poll2;
        this.resultText = textView;
        this.choices = arrayList;
        this.votes = arrayList2;
        this.labels = arrayList3;
        this.results = arrayList4;
    }

    @Override
    public final void run() {
        FormViewContext formViewContext = this.form;
        // Ignore repeated taps while a vote is being sent
        if (!formViewContext.submitting) {
            // The flag lives on the shared FormViewContext; this class sets it but never clears
            // it.
            formViewContext.submitting = true;
            // 8 is View.GONE and 0 is View.VISIBLE.
            this.submitButton.setVisibility(8);
            this.loadingView.setVisibility(0);
            formViewContext.onlineDao.votePoll(String.valueOf(this.poll.getId()), new PollVoteCallback(this));
        }
    }
}
