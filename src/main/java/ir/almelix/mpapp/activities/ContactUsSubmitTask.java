/*
 * Checks the contact-us form and, when it passes, posts a ContactUs/write request through the
 * activity's OnlineDAO, with ContactUsResponseCallback handling the reply. The checks run in
 * order: all four fields filled, then the captcha equal to the product of the activity's two
 * captcha numbers, then a trimmed message of at least ten characters. Progress shows and the
 * submit button hides once the fields are filled. Each later failure puts them back here, and on a
 * sent request the callback does it.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import java.util.HashMap;

import ir.almelix.mpapp.dataproviders.OnlineBs5Callback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import network.RequestHelper;
import tasks.BaseTask;

public final class ContactUsSubmitTask extends BaseTask {

    public ContactUsSubmitTask(ContactUsActivity activity) {
        this.activity = activity;
    }

    public final ContactUsActivity activity;

    @Override
    public void execute() {
        AppUtil.hideKeyboard(activity.thisActivity);
        // With any field empty, only an error shows and the visibility of progress and the button
        // is left as it was.
        if (AppUtil.isFilled(activity.binding.subjectInput) && AppUtil.isFilled(activity.binding.captchaInput) && AppUtil.isFilled(activity.binding.contactInput) && AppUtil.isFilled(activity.binding.messageInput)) {
            activity.binding.progress.setVisibility(View.VISIBLE);
            activity.binding.submitButton.setVisibility(View.GONE);
            String inputMessage = TextFieldReader.read(activity.binding.messageInput);
            String inputSecurity = TextFieldReader.read(activity.binding.captchaInput);
            String inputEmailPhone = TextFieldReader.read(activity.binding.contactInput);
            String inputSubject = TextFieldReader.read(activity.binding.subjectInput);

            // The captcha answer is the product of the two displayed numbers.
            if (inputSecurity.equals(String.valueOf(activity.captchaFirst * activity.captchaSecond))) {
                // A user who is not logged in is sent with an empty user_id.
                String userId = "";
                if (activity.configStore.isLoggedIn()) {
                    userId = activity.configStore.getUserId();
                }

                // Length is counted after trimming, so a message of ten spaces around three
                // letters counts 3. A 9-character message is rejected and a 10-character one is
                // sent.
                if (inputMessage.trim().length() < 10) {
                    AppUtil.showErrorMessage(activity.appConfig, activity.thisActivity, activity.binding.rootLayout, activity.translations.getMessageIsTooShort());
                    activity.binding.progress.setVisibility(View.GONE);
                    activity.binding.submitButton.setVisibility(View.VISIBLE);
                } else {
                    OnlineDAO dao = activity.onlineDao;
                    ContactUsResponseCallback callback = new ContactUsResponseCallback(this);
                    // The map starts with the package name and user id; the form values are added
                    // next, and then the DAO's API key wraps it all into the request.
                    HashMap map = RequestHelper.createParams("packagename", "com.example.client",
                            "user_id", userId);
                    map.put("subject", inputSubject);
                    map.put("phone_email", inputEmailPhone);
                    map.put("text", inputMessage);
                    MajorRequestJson json = new MajorRequestJson(dao.apiKey, "ContactUs", "write", map);
                    dao.api.send(json).enqueue(new OnlineBs5Callback(dao, callback));
                }
            } else {
                AppUtil.showErrorMessage(activity.appConfig, activity.thisActivity, activity.binding.rootLayout, activity.translations.getWrongCaptcha());
                activity.binding.progress.setVisibility(View.GONE);
                activity.binding.submitButton.setVisibility(View.VISIBLE);
            }
        } else {
            AppUtil.showErrorMessage(activity.appConfig, activity.thisActivity, activity.binding.rootLayout, activity.translations.getFieldsCantBeEmpty());
        }
    }
}
