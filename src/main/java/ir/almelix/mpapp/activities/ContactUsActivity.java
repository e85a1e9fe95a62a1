/*
 * The contact-us screen inflates its form, draws the captcha numbers once for the life of the
 * activity and hands the submit button to ContactUsSubmitTask. The task receives this activity, so
 * the form, the captcha fields and the OnlineDAO are all reachable from it.
 */
package ir.almelix.mpapp.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import databinding.ContactUsActivityViews;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import styling.WindowStyler;

/**
 * The contact form: subject, contact, message and a captcha asking for the product of two
 * numbers. Its submit runs ContactUsSubmitTask.
 */
public class ContactUsActivity extends AppCompatActivity {

    public ContactUsActivity thisActivity;
    public AppSession configStore;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText translations;
    public OnlineDAO onlineDao;
    public ContactUsActivityViews binding;
    public int captchaFirst;
    public int captchaSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        // Mode 23 is not AppSession.WITH_DATABASE, so no database helper is opened.
        configStore = new AppSession(this, 23);
        rootConfig = configStore.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        translations = rootConfig.getAppText();
        onlineDao = new OnlineDAO(translations, appConfig, this, null);
        binding = ContactUsActivityViews.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        WindowStyler.applyLayoutDirection(appConfig, getWindow());
        // Unlike the comments dialog, the captcha is drawn only here, so it keeps the same numbers
        // until the activity is recreated.
        captchaFirst = AppUtil.randomInt(2, 9);
        captchaSecond = AppUtil.randomInt(2, 9);
        binding.captchaText.setText(AppUtil.formatDigits(appConfig, String.format(translations.getMultiplyXInXIs(), captchaFirst, captchaSecond)));
        binding.progress.setVisibility(View.GONE);
        binding.submitButton.setOnClickListener(new ContactUsSubmitTask(this));
    }
}
