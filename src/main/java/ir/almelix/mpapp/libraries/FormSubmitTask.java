/*
 * Validates and submits a dynamically built form. If the session is not logged in, it only shows a
 * login confirmation dialog. Otherwise it puts the submit button into its loading state and walks
 * each field view in the container. For each field it reads the hidden type and title, checks the
 * value by type and turns it into a FormResponse, collecting every error message rather than
 * stopping at the first. With any error, the messages are shown together and the button is
 * restored. Without errors, the responses go to the server as JSON in one asynchronous write
 * request.
 */
package ir.almelix.mpapp.libraries;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import com.google.android.flexbox.FlexboxLayout;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.postitems.FullFormVal;

import java.util.ArrayList;

import tasks.BaseTask;

public final class FormSubmitTask extends BaseTask {

    public final CardView submitButton;
    public final AVLoadingIndicatorView loadingIndicator;
    public final TextView submitLabel;
    public final LinearLayout fieldContainer;
    public final FullFormVal formValue;
    public final LinearLayout footerLayout;
    public final IconicsImageView errorIcon;
    public final TextView hintText;
    public final TextView titleText;
    public final FormViewContext context;

    public FormSubmitTask(FormViewContext context,
            CardView submitButton,
            AVLoadingIndicatorView loadingIndicator,
            TextView submitLabel,
            LinearLayout fieldContainer,
            FullFormVal formValue,
            LinearLayout footerLayout,
            IconicsImageView errorIcon,
            TextView hintText,
            TextView titleText) {
        this.context = context;
        this.submitButton = submitButton;
        this.loadingIndicator = loadingIndicator;
        this.submitLabel = submitLabel;
        this.fieldContainer = fieldContainer;
        this.formValue = formValue;
        this.footerLayout = footerLayout;
        this.errorIcon = errorIcon;
        this.hintText = hintText;
        this.titleText = titleText;
    }

    @Override
    public void execute() {
        FormViewContext m = context;
        // Login gates the whole submission, so nothing is validated or read from the fields until
        // the user is logged in.
        if (m.formEntity.isLoggedIn()) {
            boolean valid = true;
            // Disabling the button first stops a second tap from starting a parallel submission
            // while this one is validated and sent.
            submitButton.setEnabled(false);
            loadingIndicator.setVisibility(View.VISIBLE);
            submitLabel.setVisibility(View.GONE);

            // hasError and valid track the same outcome. errors gathers one message per failed
            // check, each ending in a newline.
            boolean hasError = false;
            String errors = "";

            java.util.ArrayList<ir.almelix.mpapp.models.FormResponse> responses = new java.util.ArrayList<>();
            int i = 0;
            // Each child of the container is one field view that must hold views with the ids
            // type, title and required_star. Responses keep the children's order.
            while (i < fieldContainer.getChildCount()) {
                View child = fieldContainer.getChildAt(i);
                final String type = ((TextView) child.findViewById(R.id.type)).getText().toString();
                final String title = ((TextView) child.findViewById(R.id.title)).getText().toString();
                // A field counts as required only while this star is shown, meaning isShown is
                // true for it and for all its ancestors. A hidden star makes an empty value
                // acceptable.
                final IconicsImageView requiredStar = child.findViewById(R.id.required_star);

                if (type.equals("text") || type.equals("phone")
                        || type.equals("email") || type.equals("password")
                        || type.equals("number")) {
                    EditText editText =
                            child.findViewById(R.id.edittext);
                    TextView minCharTv =
                            child.findViewById(R.id.min_char);
                    // The minimum length comes from a text view in the field, with 0 passed as the
                    // fallback, so a missing or unparsable limit imposes none.
                    int minChars = AppUtil.parseInt(0, minCharTv.getText().toString());
                    // Length and email checks apply only to non-empty input, and an empty field
                    // fails only when required. For example, with a minimum of 5, "abc" (length 3)
                    // adds the title followed by the formatted at-least-5 message, while an empty
                    // optional field passes.
                    if (editText.getText().toString().length() > 0) {
                        if (editText.getText().toString().length() < minChars) {
                            errors = errors + title + " "
                                    + String.format(m.appText.getMustBeAtLeastXCharacters(), minChars) + "\n";
                            hasError = true;
                        } else if (type.equals("email")) {
                            String email = editText.getText().toString();
                            if (TextUtils.isEmpty(email)
                                    || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                                errors = errors
                                        + String.format(m.appText.getEmailAddressIsNotValid(), title) + "\n";
                                hasError = true;
                            }
                        }
                    } else if (requiredStar.isShown()) {
                        errors = errors + title + " " + m.appText.getIsRequired() + "\n";
                        hasError = true;
                    }
                    // The response is recorded whether or not the field passed. An invalid form
                    // discards the whole list further down.
                    ArrayList values = new ArrayList();
                    values.add(editText.getText().toString());
                    ir.almelix.mpapp.models.FormResponse formResponse = new ir.almelix.mpapp.models.FormResponse();
                    formResponse.setType(type);
                    formResponse.setTitle(title);
                    formResponse.setResponse(values);
                    responses.add(formResponse);

                } else if (type.equals("date_fa") || type.equals("date_en")) {
                    ArrayList values = new ArrayList();
                    TextView dateValue = (TextView) child.findViewById(R.id.date_val);
                    // A date field counts as empty only when its value is blank after trimming,
                    // but the untrimmed text is what gets sent.
                    if (dateValue.getText().toString().trim().equals("") && requiredStar.isShown()) {
                        errors = errors + title + " " + m.appText.getIsRequired() + "\n";
                        hasError = true;
                    }
                    values.add(dateValue.getText().toString());
                    ir.almelix.mpapp.models.FormResponse formResponse = new ir.almelix.mpapp.models.FormResponse();
                    formResponse.setType(type);
                    formResponse.setTitle(title);
                    formResponse.setResponse(values);
                    responses.add(formResponse);

                } else if (type.equals("select")) {
                    ArrayList values = new ArrayList();
                    AlmelixSpinner almelixSpinner = (AlmelixSpinner) child.findViewById(R.id.spinner);
                    // The spinner's selection state decides the required check, and its selected
                    // item's string data is sent either way.
                    if (!almelixSpinner.isSelected() && requiredStar.isShown()) {
                        errors = errors + title + " " + m.appText.getIsRequired() + "\n";
                        hasError = true;
                    }
                    values.add(almelixSpinner.getSelectedItemStringData());
                    ir.almelix.mpapp.models.FormResponse formResponse = new ir.almelix.mpapp.models.FormResponse();
                    formResponse.setType(type);
                    formResponse.setTitle(title);
                    formResponse.setResponse(values);
                    responses.add(formResponse);

                } else if (type.equals("checkbox")) {
                    ArrayList values = new ArrayList();
                    com.google.android.flexbox.FlexboxLayout flexboxLayout =
                            (FlexboxLayout) child.findViewById(R.id.flex_root);
                    // The trimmed label of each checked box is sent, not its index. An optional
                    // group with nothing checked sends an empty list.
                    boolean noneChecked = true;
                    for (int j = 0; j < flexboxLayout.getChildCount(); j++) {
                        View checkboxItem = flexboxLayout.getChildAt(j);
                        AppCompatCheckBox appCompatCheckBox =
                                (AppCompatCheckBox) checkboxItem.findViewById(R.id.checkbox);
                        TextView checkboxTitle = (TextView) checkboxItem.findViewById(R.id.title);
                        if (appCompatCheckBox.isChecked()) {
                            values.add(checkboxTitle.getText().toString().trim());
                            noneChecked = false;
                        }
                    }
                    if (requiredStar.isShown() && noneChecked) {
                        errors = errors + title + " " + m.appText.getIsRequired() + "\n";
                        hasError = true;
                    }
                    ir.almelix.mpapp.models.FormResponse formResponse = new ir.almelix.mpapp.models.FormResponse();
                    formResponse.setType(type);
                    formResponse.setTitle(title);
                    formResponse.setResponse(values);
                    responses.add(formResponse);

                } else if (type.equals("file")) {
                    ArrayList values = new ArrayList();
                    TextView fileValue = (TextView) child.findViewById(R.id.file_val);
                    if (fileValue.getText().toString().trim().equals("") && requiredStar.isShown()) {
                        errors = errors + title + " " + m.appText.getIsRequired() + "\n";
                        hasError = true;
                    }
                    values.add(fileValue.getText().toString());
                    ir.almelix.mpapp.models.FormResponse formResponse = new ir.almelix.mpapp.models.FormResponse();
                    formResponse.setType(type);
                    formResponse.setTitle(title);
                    formResponse.setResponse(values);
                    responses.add(formResponse);

                } else if (type.equals("captcha")) {
                    // The captcha is checked against the answer held in the field by comparing the
                    // trimmed input exactly. Its error messages carry no title, and it adds no
                    // response, so it never reaches the server.
                    TextView answer = (TextView) child.findViewById(R.id.answer);
                    EditText captchaInput = (EditText) child.findViewById(R.id.edittext);
                    if (captchaInput.getText().toString().trim().equals("")) {
                        errors = new StringBuilder().append(errors).append(m.appText.getPleaseEnterCaptcha()).append("\n").toString();
                        hasError = true;
                    } else if (!answer.getText().toString().equals(captchaInput.getText().toString().trim())) {
                        errors = new StringBuilder().append(errors).append(m.appText.getWrongCaptcha()).append("\n").toString();
                        hasError = true;
                    }

                } else if (type.equals("unsupported") || type.equals("hidden_item")) {
                    // Placeholder fields send their own type string as the only value. Any type
                    // not matched above is skipped, with no response and no error.
                    ArrayList values = new ArrayList();
                    values.add(type);
                    ir.almelix.mpapp.models.FormResponse formResponse = new ir.almelix.mpapp.models.FormResponse();
                    formResponse.setType(type);
                    formResponse.setTitle(title);
                    formResponse.setResponse(values);
                    responses.add(formResponse);
                }
                i++;
            }
            if (hasError) {
                // Trimming drops the newline after the last message before all errors are shown at
                // once.
                String message = errors.trim();
                AppUtil.showMessage(AppUtil.MESSAGE_ERROR, m.appEnvironment, m.activity, m.rootView, message);
                valid = false;
            }
            // JSON is built only for a valid form. A null here falls through to restoring the
            // button, label and loader.
            String responseJson = valid ? ir.almelix.mpapp.models.FormResponse.toJsonArray(responses) : null;
            if (responseJson != null) {
                final OnlineDAO onlineDao = context.onlineDao;
                String userId = context.formEntity.getUserId();
                String formId = String.valueOf(formValue.getId());
                final ir.almelix.mpapp.libraries.FormSubmitResponseCallback callback = new FormSubmitResponseCallback(this);
                final OnlineDAO dao = onlineDao;

                // The request body carries a fixed package name, the session's user id, the form
                // id, and the response array as a JSON string.
                java.util.HashMap param = new java.util.HashMap();
                param.put("packagename", "client.example");
                param.put("user_id", userId);
                param.put("form_id", formId);
                param.put("response", responseJson);

                // Wraps the parameters with the DAO's API key under the Form target and the write
                // action.
                ir.almelix.mpapp.models.apimodels.MajorRequestJson request = new ir.almelix.mpapp.models.apimodels.MajorRequestJson(
                        dao.apiKey, "Form", "write", param
                );
                // The send is enqueued asynchronously. OnlineBs5Callback is given the DAO and a
                // FormSubmitResponseCallback built around this task.
                dao.api.send(request).enqueue(
                        new ir.almelix.mpapp.dataproviders.OnlineBs5Callback(dao, callback)
                );
                // Returning here leaves the button disabled and the loader visible while the
                // request is in flight.
                return;
            }
            submitButton.setEnabled(true);
            submitLabel.setVisibility(View.VISIBLE);
            loadingIndicator.setVisibility(View.GONE);
            return;
        }
        // When not logged in, the dialog explains that the form needs a login, and a
        // FormDialogListener built around this task is passed as its listener.
        LoginDialogHelper loginDialogHelper =
                new ir.almelix.mpapp.libraries.LoginDialogHelper(m.rootView, m.activity, m.formEntity, m.rootConfig);
        FormDialogListener formDialogListener = new FormDialogListener(this);
        String emptyText = "";
        loginDialogHelper.showConfirmDialog(false, m.appText.getLogin(), m.appText.getFormNeedLoginDesc(), m.appText.getLogin(), m.appText.getCancel(), emptyText, formDialogListener);
    }
}
