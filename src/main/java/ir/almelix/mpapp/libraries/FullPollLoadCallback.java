/*
 * Gets the result of loading a full poll and draws it into the views held by a
 * FormViewContext.PollUiState. Both outcomes first check that the host activity has not been
 * destroyed, because the reply can arrive after the screen is gone. In that case the views are
 * left alone. On error the spinner is hidden and an error panel with a title, the server message
 * and a retry area is shown. On success the spinner is hidden and FormViewContext.showFullPoll
 * renders the poll into the state's views.
 */
package ir.almelix.mpapp.libraries;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.postitems.FullPollVal;

public final class FullPollLoadCallback implements OnlineDAO.FullPollCallback {
    public final FormViewContext.PollUiState holder;

    public FullPollLoadCallback(FormViewContext.PollUiState holder) {
        this.holder = holder;
    }

    @Override
    public final void onError(SimpleError simpleError) {
        FormViewContext.PollUiState state = this.holder;
        if (!state.host.activity.isDestroyed()) {
            state.loadingIndicator.setVisibility(View.GONE);
            state.errorLayout.setVisibility(View.VISIBLE);
            // The title comes from the app's text set, while the detail line below it shows the
            // message carried by the SimpleError.
            String error = state.host.appText.getError();
            state.errorTitle.setText(error);
            state.errorMessage.setVisibility(View.VISIBLE);
            state.errorMessage.setText(simpleError.getErrorMessage());
            state.retryLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onSuccess(FullPollVal fullPollVal) {
        FormViewContext.PollUiState state = this.holder;
        if (!state.host.activity.isDestroyed()) {
            state.loadingIndicator.setVisibility(View.GONE);
            // Every view reference comes from the state object, so the poll is drawn into the same
            // views that showed the loading spinner.
            FormViewContext.showFullPoll(state.host,
                    fullPollVal,
                    state.pollItems,
                    state.titleText,
                    state.bars,
                    state.percents,
                    state.results,
                    state.counts,
                    state.pollIcon,
                    state.voteCountView,
                    state.checkIcon);
        }
    }
}
