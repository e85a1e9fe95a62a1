/*
 * Receives the result of loading a form from OnlineDAO and updates the views held by a
 * FormViewContext.FormSubmitState. Both outcomes do nothing once the activity is destroyed, so a
 * late network reply never touches a dead screen. A failure swaps the progress view for the error
 * layout. A success hides the progress view and passes the loaded FullFormVal, with all of the
 * state's views, to FormViewContext.bindResult.
 */
package ir.almelix.mpapp.libraries;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.postitems.FullFormVal;

public final class FormSubmitCallback implements OnlineDAO.FormSubmitListener {

    /**
     * Shared holder of the context and views; both callbacks only read from it.
     */
    public final FormViewContext.FormSubmitState owner;

    public FormSubmitCallback(FormViewContext.FormSubmitState formSubmitState) {
        this.owner = formSubmitState;
    }

    @Override
    public final void onError(SimpleError simpleError) {
        FormViewContext.FormSubmitState state = this.owner;
        if (!state.context.activity.isDestroyed()) {
            // On error, the progress view gives way to the error layout, which shows the error
            // title, the server's message and a retry button.
            state.progressView.setVisibility(View.GONE);
            state.errorLayout.setVisibility(View.VISIBLE);
            String error = state.context.appText.getError();
            state.errorTitle.setText(error);
            state.errorMessage.setVisibility(View.VISIBLE);
            state.errorMessage.setText(simpleError.getErrorMessage());
            state.retryButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onSuccess(FullFormVal form) {
        FormViewContext.FormSubmitState state = this.owner;
        if (!state.context.activity.isDestroyed()) {
            state.progressView.setVisibility(View.GONE);
            FormViewContext.bindResult(state.context, state.fieldContainer, form, state.footerLayout, state.titleText, state.hintText, state.errorIcon, state.submitLabel, state.submitButton, state.submitLoading, state.formTitle, state.formDescription, state.loginButton, state.formContent);
        }
    }
}
