/*
 * Handles the server reply after a filled-in form is sent, working on the views and form value
 * kept by a FormSubmitTask. A failure restores the submit button so the user can try again, and
 * shows the error message. A success replaces the fields with a footer that shows the server's
 * text. It may offer a resend link that clears every field and brings the form back, then shows a
 * success message and routes to the form's on-success action. Both paths do nothing once the
 * activity is destroyed.
 */
package ir.almelix.mpapp.libraries;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class FormSubmitResponseCallback implements OnlineDAO.OnlineBs5Listener {

    public final FormSubmitTask task;

    public FormSubmitResponseCallback(FormSubmitTask formSubmitTask) {
        this.task = formSubmitTask;
    }

    @Override
    public final void onError(SimpleError simpleError) {
        if (!task.context.activity.isDestroyed()) {
            // Undo the sending state: the button is usable again, its label is back and the
            // loading indicator is gone.
            task.submitButton.setEnabled(true);
            task.submitLabel.setVisibility(View.VISIBLE);
            task.loadingIndicator.setVisibility(View.GONE);
            AppUtil.showResultMessage(AppUtil.MESSAGE_ERROR, task.context.appEnvironment, task.context.activity, task.context.rootView, simpleError.getErrorMessage());
        }
    }

    @Override
    public final void onSuccess(Bs5Response bs5Response) {
        if (!task.context.activity.isDestroyed()) {
            task.footerLayout.setVisibility(View.VISIBLE);
            task.fieldContainer.setVisibility(View.GONE);
            task.errorIcon.setIcon(AppUtil.getIcon(task.context.appEnvironment.getFormSuccessfullySubmittedIcon()));
            task.titleText.setText(bs5Response.getFa());
            // Resend is offered only when the form value reports exactly 1; any other value hides
            // the hint, so the footer stays final.
            if (task.formValue.getUserCanResendData() == 1) {
                task.hintText.setVisibility(View.VISIBLE);
                task.hintText.setText(task.context.appText.getResendForm());
            } else {
                task.hintText.setVisibility(View.GONE);
            }
            // The button is re-enabled before it is hidden, so it works when the resend link shows
            // it again.
            task.submitButton.setEnabled(true);
            task.submitButton.setVisibility(View.GONE);
            task.loadingIndicator.setVisibility(View.GONE);
            task.hintText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    task.footerLayout.setVisibility(View.GONE);
                    task.fieldContainer.setVisibility(View.VISIBLE);
                    task.submitButton.setVisibility(View.VISIBLE);
                    task.submitLabel.setVisibility(View.VISIBLE);
                    ViewGroup fields = task.fieldContainer;
                    // Clear every field so the form can be sent again
                    for (int i = 0; i < fields.getChildCount(); i++) {
                        View childAt = fields.getChildAt(i);
                        // Each field row keeps its kind in a TextView with id type, and the kind
                        // picks which child views are reset. Kinds not handled below, such as
                        // hidden_item or unsupported, are left as they are.
                        String type = ((TextView) childAt.findViewById(R.id.type)).getText().toString();
                        if (type.equals("text") || type.equals("phone") || type.equals("email") || type.equals("password") || type.equals("number")) {
                            ((EditText) childAt.findViewById(R.id.edittext)).getText().clear();
                        } else if (type.equals("date_fa") || type.equals("date_en")) {
                            ((TextView) childAt.findViewById(R.id.date_val)).setText("");
                            ((TextView) childAt.findViewById(R.id.date_show)).setText("");
                        } else if (type.equals("select")) {
                            ((AlmelixSpinner) childAt.findViewById(R.id.spinner)).reset();
                        } else if (type.equals("checkbox")) {
                            ViewGroup flexboxLayout = childAt.findViewById(R.id.flex_root);
                            // Only boxes that are checked are switched off; unchecked ones get no
                            // change call.
                            for (int j = 0; j < flexboxLayout.getChildCount(); j++) {
                                AppCompatCheckBox appCompatCheckBox = flexboxLayout.getChildAt(j).findViewById(R.id.checkbox);
                                if (appCompatCheckBox.isChecked()) {
                                    appCompatCheckBox.setChecked(false);
                                }
                            }
                        } else if (!type.equals("hidden_item") && !type.equals("unsupported") && type.equals("captcha")) {
                            // New captcha question and its expected answer
                            TextView answer = childAt.findViewById(R.id.answer);
                            ((EditText) childAt.findViewById(R.id.edittext)).getText().clear();
                            TextView description = childAt.findViewById(R.id.description);
                            // The expected product goes into the answer view beside the new
                            // question. For example, 3 and 4 give a question built from the
                            // multiply text template and the answer text 12.
                            int first = AppUtil.randomInt(2, 5);
                            int second = AppUtil.randomInt(1, 7);
                            description.setText(AppUtil.formatDigits(task.context.appEnvironment, String.format(task.context.appText.getMultiplyXInXIs(), first, second)));
                            answer.setText(String.valueOf(first * second));
                        }
                    }
                }
            });
            // The success message is shown before routing and uses the same server text as the
            // footer title.
            AppUtil.showResultMessage(AppUtil.MESSAGE_SUCCESS, task.context.appEnvironment, task.context.activity, task.context.rootView, bs5Response.getFa());
            new ActionRouter(task.context.rootView, task.context.activity, task.context.formEntity, task.context.rootConfig).open(task.formValue.getOnSuccessIntentType(), task.formValue.getOnSuccessIntentData());
        }
    }
}
