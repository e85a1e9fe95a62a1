/*
 * Lists a post's comments, fetched from the server, and offers a dialog to add one. loadComments
 * shows the progress bar and sends a Comment/list request for post_id. The reply comes back
 * through OnlineCommentsCallback into onSuccess or onError of this activity, which hide the
 * progress bar. Each dialog draws fresh captcha numbers into captchaFirst and captchaSecond, kept
 * on the activity that CommentsSubmitTask receives.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.List;

import bindings.CommentsDialogBinding;
import databinding.CommentsActivityViews;
import ir.almelix.mpapp.dataproviders.CommentsProvider;
import ir.almelix.mpapp.dataproviders.OnlineCommentsCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Comment;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import layoutdirection.DialogDirection;
import network.RequestHelper;
import styling.WindowStyler;

/**
 * The comments of a post (intent extra post_id), each under its writer's name, and an add button
 * that opens the comment dialog: name, comment and a captcha asking for the product of two
 * numbers. Its submit runs CommentsSubmitTask.
 */
public class CommentsActivity extends AppCompatActivity implements OnlineDAO.OnlineCommentsListener {

    public CommentsActivity thisActivity;
    public AppSession configStore;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText translations;
    public OnlineDAO onlineDao;
    public CommentsProvider commentsProvider;
    public CommentsActivityViews binding;
    public String postId;
    public int captchaFirst;
    public int captchaSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        // Mode 23 is not AppSession.WITH_DATABASE, so this session opens no database helper.
        configStore = new AppSession(this, 23);
        rootConfig = configStore.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        translations = rootConfig.getAppText();
        onlineDao = new OnlineDAO(translations, appConfig, this, null);
        postId = getIntent().getStringExtra("post_id");
        // The provider is built from the intent's post_id, which is read just before.
        commentsProvider = new CommentsProvider(onlineDao, postId);
        binding = CommentsActivityViews.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        WindowStyler.applyLayoutDirection(appConfig, getWindow());
        binding.addButton.setOnClickListener(v -> showCommentDialog());
        // The list is fetched once on creation; it is fetched again only when loadComments is
        // called later.
        loadComments();
    }

    public void loadComments() {
        binding.progress.setVisibility(View.VISIBLE);
        HashMap params = RequestHelper.createParams("packagename", "com.example.client", "post_id", postId);
        onlineDao.api.send(new MajorRequestJson(onlineDao.apiKey, "Comment", "list", params)).enqueue(new OnlineCommentsCallback(onlineDao, this));
    }

    public void showCommentDialog() {
        CommentsDialogBinding form = CommentsDialogBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this);
        dialog.setContentView(form.root);
        // New numbers are drawn every time the dialog opens, overwriting those of any earlier
        // dialog.
        captchaFirst = AppUtil.randomInt(2, 9);
        captchaSecond = AppUtil.randomInt(2, 9);
        form.captchaText.setText(AppUtil.formatDigits(appConfig, String.format(translations.getMultiplyXInXIs(), captchaFirst, captchaSecond)));
        form.progress.setVisibility(View.GONE);
        // The submit task gets the activity, the form and the dialog, so it can read the captcha
        // fields and close the dialog.
        form.submitButton.setOnClickListener(new CommentsSubmitTask(this, form, 0, dialog));
        dialog.show();
        // The full-width layout is set after show(), once the dialog's window exists.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DialogDirection.apply(dialog, appConfig.getAppLayoutsDirection().equals("rtl") ? 1 : 0);
    }

    @Override
    public void onError(SimpleError error) {
        binding.progress.setVisibility(View.GONE);
        AppUtil.showErrorMessage(appConfig, this, binding.rootLayout, error.getErrorMessage());
    }

    @Override
    public void onSuccess(List<Comment> comments) {
        binding.progress.setVisibility(View.GONE);
        // The old rows are cleared first, so a reload replaces the list instead of appending to
        // it.
        binding.commentsLayout.removeAllViews();
        for (Comment comment : comments) {
            SpannableString text = new SpannableString(comment.getName() + "\n" + comment.getComment());
            // Only the name, from index 0 to its length, is bold; the comment text after the
            // newline stays normal.
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, comment.getName().length(), 0);
            TextView view = new TextView(this);
            view.setText(text);
            view.setPadding(0, AppUtil.dpToPx(8), 0, AppUtil.dpToPx(8));
            binding.commentsLayout.addView(view);
        }
    }
}
