package ir.almelix.mpapp.libraries;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.flexbox.FlexboxLayout;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.postitems.FullFormVal;

/**
 * Result handler for a form submission. Like the other callbacks, it ignores results once the
 * activity is destroyed.
 */
public final class FormSubmitResponseCallback implements OnlineDAO.OnlineBs5Listener {

    public final FormSubmitTask task;

    public FormSubmitResponseCallback(FormSubmitTask formSubmitTask) {
        this.task = formSubmitTask;
    }

    @Override
    public final void onError(SimpleError simpleError) {
        FormSubmitTask task2 = this.task;
        if (!task2.context.activity.isDestroyed()) {
            // The button is re-enabled on error so the same values can be sent again. No field is
            // cleared.
            task2.submitButton.setEnabled(true);
            task2.submitLabel.setVisibility(0);
            task2.loadingIndicator.setVisibility(8);
            FormViewContext formViewContext = task2.context;
            AppUtil.showResultMessage(0, formViewContext.appEnvironment, formViewContext.activity, formViewContext.rootView, simpleError.getErrorMessage());
        }
    }

    @Override
    public final void onSuccess(Bs5Response bs5Response) {
        FormSubmitTask task2 = this.task;
        if (!task2.context.activity.isDestroyed()) {
            task2.footerLayout.setVisibility(0);
            task2.fieldContainer.setVisibility(8);
            task2.errorIcon.setIcon(AppUtil.getIcon(task2.context.appEnvironment.getFormSuccessfullySubmittedIcon()));
            task2.titleText.setText(bs5Response.getFa());
            final FullFormVal fullFormVal = task2.formValue;
            // Only a value of exactly 1 shows the resend link, and any other value hides it. The
            // click listener below is attached either way.
            if (fullFormVal.getUserCanResendData() == 1) {
                task2.hintText.setVisibility(0);
                task2.hintText.setText(task2.context.appText.getResendForm());
            } else {
                task2.hintText.setVisibility(8);
            }
            task2.submitButton.setEnabled(true);
            task2.submitButton.setVisibility(8);
            task2.loadingIndicator.setVisibility(8);
            // Resend hides the result area, shows the fields again and resets each input according
            // to its type.
            task2.hintText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FormSubmitTask task = FormSubmitResponseCallback.this.task;
                    task.footerLayout.setVisibility(8);
                    task.fieldContainer.setVisibility(0);
                    task.submitButton.setVisibility(0);
                    task.submitLabel.setVisibility(0);
                    FormViewContext formViewContext = task.context;
                    ViewGroup fields = task.fieldContainer;
                    // Clear every field so the form can be sent again
                    for (int i = 0; i < fields.getChildCount(); i++) {
                        View childAt = fields.getChildAt(i);
                        // Every child of the fields group must carry an R.id.type text. That
                        // string selects which views are cleared, and types not listed here keep
                        // their values.
                        String charSequence = ((TextView) childAt.findViewById(R.id.type)).getText().toString();
                        if (charSequence.equals("text") || charSequence.equals("phone") || charSequence.equals("email") || charSequence.equals("password") || charSequence.equals("number")) {
                            ((EditText) childAt.findViewById(R.id.edittext)).getText().clear();
                        } else if (charSequence.equals("date_fa") || charSequence.equals("date_en")) {
                            ((TextView) childAt.findViewById(R.id.date_val)).setText("");
                            ((TextView) childAt.findViewById(R.id.date_show)).setText("");
                        } else if (charSequence.equals("select")) {
                            ((AlmelixSpinner) childAt.findViewById(R.id.spinner)).reset();
                        } else if (charSequence.equals("checkbox")) {
                            ViewGroup flexboxLayout = (FlexboxLayout) childAt.findViewById(R.id.flex_root);
                            for (int i2 = 0; i2 < flexboxLayout.getChildCount(); i2++) {
                                AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) flexboxLayout.getChildAt(i2).findViewById(R.id.checkbox);
                                if (appCompatCheckBox.isChecked()) {
                                    appCompatCheckBox.setChecked(false);
                                }
                            }
                        } else if (!charSequence.equals("hidden_item") && !charSequence.equals("unsupported") && charSequence.equals("captcha")) {
                            // New captcha question and its expected answer
                            TextView textView = (TextView) childAt.findViewById(R.id.answer);
                            ((EditText) childAt.findViewById(R.id.edittext)).getText().clear();
                            TextView textView2 = (TextView) childAt.findViewById(R.id.description);
                            // Each resend makes a fresh question. For example, 3 and 4 put both
                            // numbers into the question text and store "12" as the expected
                            // answer.
                            int first = AppUtil.randomInt(2, 5);
                            int second = AppUtil.randomInt(1, 7);
                            textView2.setText(AppUtil.formatDigits(formViewContext.appEnvironment, String.format(formViewContext.appText.getMultiplyXInXIs(), new Object[]{Integer.valueOf(first), Integer.valueOf(second)})));
                            textView.setText(String.valueOf(first * second));
                        }
                    }
                }
            });
            // The success message is shown after all the view changes above, and before routing to
            // the form's success intent.
            FormViewContext formViewContext = task2.context;
            AppUtil.showResultMessage(1, formViewContext.appEnvironment, formViewContext.activity, formViewContext.rootView, bs5Response.getFa());
            new ActionRouter(task2.context.rootView, task2.context.activity, task2.context.formEntity, task2.context.rootConfig).open(fullFormVal.getOnSuccessIntentType(), fullFormVal.getOnSuccessIntentData());
        }
    }
}
