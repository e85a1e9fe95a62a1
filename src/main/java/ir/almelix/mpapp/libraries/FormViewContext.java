/*
 * Builds one view per post item, choosing the layout and behaviour from the item's type string,
 * and carries the screen-wide objects those views and their click handlers need. buildRow
 * dispatches to the row builders. Poll rows load through PollUiState.load; showFullPoll draws a
 * loaded poll and updatePollResults animates its shares. Form rows go through formRow, loadForm,
 * bindResult and formField. File fields are later found again by their tag in showPickedFile.
 * fullPoll and voteInProgress are mutable state shared with the poll handlers built here.
 */
package ir.almelix.mpapp.libraries;

import android.animation.ValueAnimator;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import com.codesgood.views.JustifiedTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.binding.ArticleBinding;
import app.ui.binding.CardBinding;
import app.ui.binding.PostItemBinding;
import binding.ViewFinder;
import fonts.AppFont;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.AppSession;
import ir.almelix.mpapp.activities.SettingsActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.PollVoteResultCallback;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.models.postitems.FullFormVal;
import ir.almelix.mpapp.models.postitems.FullPollVal;
import ir.almelix.mpapp.models.postitems.PostItem;
import ir.almelix.mpapp.models.postitems.subitems.FormDataItem;
import ir.almelix.mpapp.models.postitems.subitems.PollItem;
import ir.almelix.mpapp.models.postitems.subitems.Slide;
import network.RequestHelper;

/**
 * The host of a post's item rows: what the rows and their actions need from the screen (the
 * activity, its root view, the store, config, texts, fonts and server access), and the building
 * of one row per item, by the item's type.
 */
public final class FormViewContext {

    public final AppCompatActivity activity;
    public final ViewGroup rootView;
    public final AppSession formEntity;
    public final RootConfig rootConfig;
    public final AppText appText;
    public final AppConfig appEnvironment;
    public final boolean darkTheme;
    public final AppFont fontHelper;
    public final OnlineDAO onlineDao;

    public FormViewContext(AppCompatActivity activity, ViewGroup rootView, AppSession formEntity, OnlineDAO onlineDao) {
        this.activity = activity;
        this.rootView = rootView;
        this.formEntity = formEntity;
        // rootConfig must be assigned before the next two lines, because appText and
        // appEnvironment are both read from it.
        this.rootConfig = formEntity.getRootConfig();
        this.appText = rootConfig.getAppText();
        this.appEnvironment = rootConfig.getAppConfig();
        // The theme flag is read once here, so rows built later by this context keep the theme
        // that was active when it was constructed.
        this.darkTheme = formEntity.isDarkTheme();
        this.fontHelper = new AppFont(activity);
        this.onlineDao = onlineDao;
    }

    /** The row of one item, by its type; null for a type no row is built for. */
    public View buildRow(PostItem item) {
        // A switch on a String throws NullPointerException when getType() returns null. Any type
        // not listed returns null, so callers must check the result before adding it.
        LayoutInflater inflater = activity.getLayoutInflater();
        switch (item.getType()) {
            case "article":
                return articleRow(inflater, item);
            case "webview":
                PostItemBinding page = PostItemBinding.inflate(inflater);
                // The item's text is loaded as an HTML string with no base URL given.
                page.webView.loadDataWithBaseURL(null, item.getText(), "text/html", "utf-8", null);
                return page.rootView;
            case "image":
                View image = inflater.inflate(R.layout.post_item_image, null, false);
                // showImage returns the same ImageView, which lets the click handler be attached
                // in the same expression; the handler receives the item's image data.
                showImage(ViewFinder.require(R.id.image, image), item.getImage().getImage()).setOnClickListener(new ImageIntentTask(this, item.getImage()));
                return image;
            case "image_dual":
                View images = inflater.inflate(R.layout.post_item_image_dual, null, false);
                // Each half of the dual image gets its own action: the first image launches
                // image1's intent and the second launches image2's.
                showImage(ViewFinder.require(R.id.image1, images), item.getImageDual().getImage1()).setOnClickListener(new LaunchIntent1Action(this, item.getImageDual()));
                showImage(ViewFinder.require(R.id.image2, images), item.getImageDual().getImage2()).setOnClickListener(new LaunchIntent2Action(this, item.getImageDual()));
                return images;
            case "slides":
                return slidesRow(inflater, item.getSlides());
            case "countdown":
                return countdownRow(inflater, item);
            case "poll":
                // load() sends the request and returns the row at once, showing its loader; the
                // options are filled in only when the reply arrives.
                return new PollUiState(this, inflater.inflate(R.layout.post_item_poll, null, false), item.getPollId()).load();
            case "form":
                return formRow(inflater, item);
            default:
                return null;
        }
    }

    /** The article's text is in the size the Settings screen saved. */
    View articleRow(LayoutInflater inflater, PostItem item) {
        View view = inflater.inflate(R.layout.post_item_article, null, false);
        TextView title = ViewFinder.require(R.id.article_title, view);
        JustifiedTextView text = ViewFinder.require(R.id.article_text, view);
        title.setText(item.getTitle());
        text.setText(item.getText());
        // The size comes from the stored "user_selected_font_size" preference, parsed by
        // AppUtil.parseInt with SettingsActivity.DEFAULT_FONT_SIZE also passed. It is applied in
        // SP units, so the system font scale multiplies it as well.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppUtil.parseInt(SettingsActivity.DEFAULT_FONT_SIZE, formEntity.getPreference("user_selected_font_size")));
        // The inflated root is cast to LinearLayout, so the layout's root element must be one.
        // Only the binding's rootView, which is that same view, is returned.
        return new ArticleBinding((LinearLayout) view, ViewFinder.require(R.id.article_card, view), ViewFinder.require(R.id.article_content, view),
                title, text, ViewFinder.require(R.id.article_footer, view), ViewFinder.require(R.id.article_webview, view)).rootView;
    }

    /** Slides side by side; the slides at index 0, 1 and 3 have their own tap handler. */
    View slidesRow(LayoutInflater inflater, List<Slide> slides) {
        View view = inflater.inflate(R.layout.post_item_slides, null, false);
        LinearLayout slidesLayout = ViewFinder.require(R.id.slides, view);
        // The array is indexed by slide position. Index 2 is null, so slide 2 gets a null
        // listener. For example, with six slides, slides 0, 1 and 3 get handlers and slides 4 and
        // 5 are skipped by the length check below.
        View.OnClickListener[] handlers = {new Slide0IntentAction(this, slides), new Slide1IntentAction(this, slides), null, new SlideIntentAction(this, slides)};
        for (int i = 0; i < slides.size(); i++) {
            // Passing slidesLayout as the parent with attachToRoot false gives the slide that
            // container's layout params; the slide is then added explicitly below.
            View slide = inflater.inflate(R.layout.post_item_slide, slidesLayout, false);
            TextView title = ViewFinder.require(R.id.slide_title, slide);
            title.setText(slides.get(i).getTitle());
            showImage(ViewFinder.require(R.id.slide_image, slide), slides.get(i).getImage());
            if (i < handlers.length) {
                slide.setOnClickListener(handlers[i]);
            }
            slidesLayout.addView(slide);
        }
        return view;
    }

    /** The time left, counting down each second to zero. */
    View countdownRow(LayoutInflater inflater, PostItem item) {
        View view = inflater.inflate(R.layout.post_item_countdown, null, false);
        IconicsImageView icon = ViewFinder.require(R.id.countdown_icon, view);
        icon.setIcon(AppUtil.getIcon("timer"));
        CardBinding card = new CardBinding((LinearLayout) view, ViewFinder.require(R.id.countdown_card, view),
                ViewFinder.require(R.id.countdown_content, view), icon, ViewFinder.require(R.id.countdown_text, view));
        // getTime() is in seconds and the timer takes milliseconds; 90 becomes 90000. The
        // countdown starts as soon as the row is built, not when it first appears on screen.
        new ResendCountdownTimer(this, item.getTime() * 1000, card).start();
        return view;
    }

    ImageView showImage(ImageView imageView, String address) {
        // Loading is delegated to AppUtil, which receives the config and the dark-theme flag along
        // with the address.
        AppUtil.loadImage(activity, address, imageView, appEnvironment, darkTheme);
        return imageView;
    }

    /** The poll as last loaded or voted on. */
    public FullPollVal fullPoll;
    /** Set while a vote is in flight; another tap then does nothing. */
    public boolean voteInProgress;

    /**
     * Draws a loaded poll: its question and one row per option, a tap on which votes for it. When
     * the signed-in user is among an option's voters, the results show at once.
     */
    public static void showFullPoll(FormViewContext host, FullPollVal fullPollVal, LinearLayout pollItems, TextView titleText,
                                    ArrayList bars, ArrayList percents, ArrayList results, ArrayList counts,
                                    IconicsImageView pollIcon, TextView voteCountView, IconicsImageView checkIcon) {
        // The poll is stored on the host before any option is drawn.
        host.fullPoll = fullPollVal;
        titleText.setText(fullPollVal.getPoll().getTitle());
        pollIcon.setIcon(AppUtil.getIcon("poll"));
        // Each option appends one view to each of bars, percents, results and counts in item
        // order. Index i in all four lists therefore matches getItems().get(i), which
        // updatePollResults relies on.
        for (PollItem item : fullPollVal.getItems()) {
            View option = host.activity.getLayoutInflater().inflate(R.layout.post_item_poll_option, pollItems, false);
            TextView title = ViewFinder.require(R.id.poll_option_title, option);
            title.setText(item.getTitle());
            // Only the option's title takes the vote tap. Its listener gets that option's own
            // loading view, together with the shared lists, so one vote can redraw every option.
            title.setOnClickListener(new PollVoteClickListener(host, ViewFinder.require(R.id.poll_option_loading, option), fullPollVal.getPoll(), item,
                    voteCountView, bars, percents, results, counts, checkIcon));
            bars.add(ViewFinder.require(R.id.poll_option_bar, option));
            percents.add(ViewFinder.require(R.id.poll_option_percent, option));
            results.add(ViewFinder.require(R.id.poll_option_result, option));
            counts.add(ViewFinder.require(R.id.poll_option_votes, option));
            pollItems.addView(option);
        }
        // Only for a signed-in user, the user id is Base64-encoded on a background thread by
        // NativeStringParser. VoterSearchCallback receives the encoded id on completion.
        if (host.formEntity.isLoggedIn()) {
            new NativeStringParser().encode(host.formEntity.getUserId(), new VoterSearchCallback(host, fullPollVal.getItems(), fullPollVal,
                    voteCountView, bars, percents, results, counts, checkIcon));
        }
    }

    /**
     * Shows the results of current: each option's share of the votes as a bar and a percent
     * (animated from its share in previous when that is the same poll, else from 0), its votes, all
     * votes and the voted check.
     */
    public void updatePollResults(boolean animate, FullPollVal previous, FullPollVal current,
                                  TextView voteCountView, List bars, List percents, List results, List counts, IconicsImageView checkIcon) {
        // The loop runs over the option views, so current must have at least as many items as bars
        // has entries.
        for (int i = 0; i < bars.size(); i++) {
            ((View) results.get(i)).setVisibility(View.VISIBLE);
            ((TextView) counts.get(i)).setText(activity.getString(R.string.poll_votes, AppUtil.formatNumber(appEnvironment, current.getItems().get(i).getVotes())));
            // The animation starts from 0 when there is no previous poll or its id differs, and
            // otherwise from the old share. For example, 3 of 10 votes before and 4 of 11 now
            // animates from 30 to about 36.36.
            ValueAnimator animator = ValueAnimator.ofFloat(
                    previous == null || previous.getPoll().getId() != current.getPoll().getId() ? 0 : share(previous, i), share(current, i));
            // A zero duration still runs the update listener, so the bar and percent land on the
            // final value without visible motion.
            animator.setDuration(animate ? 600 : 0);
            animator.addUpdateListener(new ProgressAnimationListener(this, (TextView) percents.get(i), (View) bars.get(i)));
            animator.start();
        }
        // The total under the poll uses the same string and number formatting as each option's
        // count.
        voteCountView.setText(activity.getString(R.string.poll_votes, AppUtil.formatNumber(appEnvironment, current.getVoteCount())));
        checkIcon.setIcon(AppUtil.getIcon("check"));
        checkIcon.setVisibility(View.VISIBLE);
    }

    /** The option's percent of all votes. */
    static float share(FullPollVal poll, int option) {
        // A poll with no votes yields 0 for every option instead of dividing by zero.
        int all = poll.getVoteCount();
        // Multiplying by 100f before dividing keeps the fraction: 1 vote of 3 gives 33.33, not 0
        // or 33.
        return all == 0 ? 0 : poll.getItems().get(option).getVotes() * 100f / all;
    }

    /** The views of a poll row; a tap on retry loads the poll again. */
    public static final class PollUiState implements View.OnClickListener {
        public final FormViewContext host;
        public final View rootView;
        public final String pollId;
        public final View loadingIndicator;
        public final View errorLayout;
        public final TextView errorTitle;
        public final TextView errorMessage;
        public final TextView retryLayout;
        public final LinearLayout pollItems;
        public final TextView titleText;
        /**
         * Raw lists of option views, filled in item order by showFullPoll and read by index in
         * updatePollResults.
         */
        public final ArrayList bars = new ArrayList(), percents = new ArrayList(), results = new ArrayList(), counts = new ArrayList();
        public final IconicsImageView pollIcon;
        public final TextView voteCountView;
        public final IconicsImageView checkIcon;

        public PollUiState(FormViewContext host, View rootView, String pollId) {
            this.host = host;
            this.rootView = rootView;
            this.pollId = pollId;
            loadingIndicator = ViewFinder.require(R.id.poll_loading, rootView);
            errorLayout = ViewFinder.require(R.id.poll_error, rootView);
            errorTitle = ViewFinder.require(R.id.poll_error_title, rootView);
            errorMessage = ViewFinder.require(R.id.poll_error_message, rootView);
            retryLayout = ViewFinder.require(R.id.poll_retry, rootView);
            pollItems = ViewFinder.require(R.id.poll_items, rootView);
            titleText = ViewFinder.require(R.id.poll_title, rootView);
            pollIcon = ViewFinder.require(R.id.poll_icon, rootView);
            voteCountView = ViewFinder.require(R.id.poll_votes, rootView);
            checkIcon = ViewFinder.require(R.id.poll_check, rootView);
            // The retry view gets the app's retry text, and a tap on it calls onClick, which
            // reloads the poll.
            retryLayout.setText(host.appText.getRetry());
            retryLayout.setOnClickListener(this);
        }

        /** Requests the full poll; its reply fills the row. */
        public View load() {
            // The error view is hidden and the loader shown before each request, so a retry starts
            // from the loading state.
            errorLayout.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.VISIBLE);
            OnlineDAO dao = host.onlineDao;
            // The "Poll"/"get" request carries the session's user id and this poll's id. The reply
            // is handled asynchronously through PollVoteResultCallback wrapping
            // FullPollLoadCallback(this).
            dao.api.send(new MajorRequestJson(dao.apiKey, "Poll", "get", RequestHelper.createParams("user_id", host.formEntity.getUserId(), "id", pollId)))
                    .enqueue(new PollVoteResultCallback(dao, new FullPollLoadCallback(this)));
            return rootView;
        }

        @Override
        public void onClick(View view) {
            load();
        }
    }

    /** A form: a loader while the item's form loads, then the form, or the error and a retry. */
    View formRow(LayoutInflater inflater, PostItem item) {
        View view = inflater.inflate(R.layout.post_item_form, null, false);
        // FormSubmitState looks up all the form row's views once; the retry handler and the loader
        // both work on it.
        FormSubmitState state = new FormSubmitState(this, view);
        state.retryButton.setText(appText.getRetry());
        // Retry reuses the same item's form id, so each retry repeats the first request.
        state.retryButton.setOnClickListener(retry -> loadForm(state, item.getFormId()));
        loadForm(state, item.getFormId());
        return view;
    }

    void loadForm(FormSubmitState state, String formId) {
        // The error is hidden and the progress view shown before each request, whether it is the
        // first load or a retry.
        state.errorLayout.setVisibility(View.GONE);
        state.progressView.setVisibility(View.VISIBLE);
        // FormSubmitCallback receives the state, so the reply can fill or fail this particular
        // row.
        onlineDao.getFullForm(formId, new FormSubmitCallback(state));
    }

    /** A loaded form: a login button for a signed-out user, a row per field, the submit card. */
    public static void bindResult(FormViewContext context, LinearLayout fieldContainer, FullFormVal form, LinearLayout footerLayout,
            TextView titleText, TextView hintText, IconicsImageView errorIcon, TextView submitLabel, CardView submitButton,
            AVLoadingIndicatorView loadingIndicator, TextView formTitle, TextView formDescription, TextView loginButton, View formContent) {
        formTitle.setText(form.getTitle());
        formDescription.setText(form.getDescription());
        loginButton.setText(context.appText.getLogin());
        // The login button is shown only when the session has no signed-in user.
        loginButton.setVisibility(context.formEntity.isLoggedIn() ? View.GONE : View.VISIBLE);
        loginButton.setOnClickListener(new ActionButtonClickListener(context));
        // Child i of fieldContainer is built from getFormData().get(i), so field views and form
        // data share indexes; hidden fields are still added to keep this alignment.
        for (int i = 0; i < form.getFormData().size(); i++) {
            fieldContainer.addView(context.formField(form, i));
        }
        // The submit handler gets the field container and the form so it can read every field row
        // back at submit time.
        submitButton.setOnClickListener(new FormSubmitTask(context, submitButton, loadingIndicator, submitLabel, fieldContainer, form,
                footerLayout, errorIcon, hintText, titleText));
        // The content is made visible only after every field and the submit handler are in place.
        formContent.setVisibility(View.VISIBLE);
    }

    /** A field's row: its type (FormSubmitTask reads it back), title and input. */
    View formField(FullFormVal form, int index) {
        FormDataItem item = form.getFormData().get(index);
        View row = activity.getLayoutInflater().inflate(R.layout.post_item_form_field, null, false);
        ViewFinder.<TextView>require(R.id.type, row).setText(item.getType());
        ViewFinder.<TextView>require(R.id.title, row).setText(item.getTitle());
        // The asterisk is shown only when getRequired() equals exactly 1; any other value hides
        // it.
        IconicsImageView requiredStar = ViewFinder.require(R.id.required_star, row);
        requiredStar.setIcon(AppUtil.getIcon("asterisk"));
        requiredStar.setVisibility(item.getRequired() == 1 ? View.VISIBLE : View.GONE);
        switch (item.getType()) {
            case "text":
            case "phone":
            case "email":
            case "password":
            case "number":
                // This array and the name list below are parallel. For example, "email" is found
                // at index 2 and maps to a text input with the email-address variation, so both
                // must keep the same order and cover every case label.
                int[] inputTypes = {InputType.TYPE_CLASS_TEXT, InputType.TYPE_CLASS_PHONE, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, InputType.TYPE_CLASS_NUMBER};
                this.<EditText>shown(R.id.edittext, row).setInputType(inputTypes[Arrays.asList("text", "phone", "email", "password", "number").indexOf(item.getType())]);
                // The minimum length is kept as text in the row so it can be read back with the
                // input.
                ViewFinder.<TextView>require(R.id.min_char, row).setText(String.valueOf(item.getMinChar()));
                break;
            case "date_fa":
            case "date_en":
                TextView dateShow = shown(R.id.date_show, row);
                TextView dateVal = ViewFinder.require(R.id.date_val, row);
                // "date_fa" opens the Persian date picker and "date_en" the other picker. Both
                // write into dateVal and show the choice in dateShow.
                dateShow.setOnClickListener(item.getType().equals("date_fa") ? new PersianDatePickerClickListener(this, dateVal, dateShow)
                        : new DatePickerDialogClickListener(this, dateVal, dateShow));
                break;
            case "select":
                this.<AlmelixSpinner>shown(R.id.spinner, row).setItems(item.getOptions());
                break;
            case "checkbox":
                FlexboxLayout flexRoot = shown(R.id.flex_root, row);
                // One list is shared by every option's listener, and each listener is given its
                // own index, so one handler can reach any of the group's checkboxes.
                ArrayList<AppCompatCheckBox> checkBoxes = new ArrayList<>();
                for (int i = 0; i < item.getOptions().size(); i++) {
                    View option = activity.getLayoutInflater().inflate(R.layout.post_item_form_checkbox, flexRoot, false);
                    checkBoxes.add(ViewFinder.require(R.id.checkbox, option));
                    ViewFinder.<TextView>require(R.id.title, option).setText(item.getOptions().get(i));
                    option.setOnClickListener(new CheckBoxToggleClickListener(item, checkBoxes, i));
                    flexRoot.addView(option);
                }
                break;
            case "file":
                // The tag has the form "form_<form id>_<index>", for example "form_12_3".
                // showPickedFile finds the row again through rootView.findViewWithTag, so the row
                // must sit under rootView and its tag must be unique there.
                row.setTag("form_" + form.getId() + "_" + index);
                // The array order matters below: 0 is the file icon, 1 the placeholder and 2 the
                // remove button. All three get the same "file" icon.
                IconicsImageView[] icons = {ViewFinder.require(R.id.file_icon, row), ViewFinder.require(R.id.file_placeholder_icon, row), ViewFinder.require(R.id.file_remove, row)};
                for (IconicsImageView icon : icons) {
                    icon.setIcon(AppUtil.getIcon("file"));
                }
                LinearLayout filePick = ViewFinder.require(R.id.file_pick, row);
                filePick.setOnClickListener(new FilePickerTask(this, item, (String) row.getTag()));
                // The remove button receives the stored value, icons, name, pick area and layout,
                // which are the views that showPickedFile changes.
                icons[2].setOnClickListener(new ResetFieldTask(ViewFinder.require(R.id.file_val, row), icons[0], icons[1],
                        ViewFinder.require(R.id.file_name, row), icons[2], filePick, shown(R.id.file_layout, row)));
                break;
            case "captcha":
                this.<EditText>shown(R.id.edittext, row).setInputType(InputType.TYPE_CLASS_NUMBER);
                // The two factors come from AppUtil.randomInt with bounds 2 to 5 and 1 to 7.
                int first = AppUtil.randomInt(2, 5);
                int second = AppUtil.randomInt(1, 7);
                // The question is built from the app's multiplication template filled with both
                // numbers, then passed through the app's digit formatting.
                this.<TextView>shown(R.id.description, row).setText(AppUtil.formatDigits(appEnvironment, String.format(appText.getMultiplyXInXIs(), first, second)));
                // The expected product is stored as plain text in the row. For example, 3 and 4
                // store "12".
                ViewFinder.<TextView>require(R.id.answer, row).setText(String.valueOf(first * second));
                break;
            case "hidden_item":
                // The row is hidden but still returned and added, keeping field indexes aligned
                // with the form data.
                row.setVisibility(View.GONE);
                break;
        }
        return row;
    }

    <T extends View> T shown(int id, View row) {
        T view = ViewFinder.require(id, row);
        view.setVisibility(View.VISIBLE);
        return view;
    }

    /** A file picked for the row tagged layoutTag shows, unless larger than maxSize kilobytes. */
    public void showPickedFile(String layoutTag, int maxSize, Uri file) {
        // The tag comes from formField, for example "form_12_3". The row is searched for under
        // rootView.
        View row = rootView.findViewWithTag(layoutTag);
        // The last path segment is kept as the name when the provider gives no display name.
        String name = file.getLastPathSegment();
        long size = 0;
        // Try-with-resources closes both the cursor and the stream, including when an exception is
        // thrown.
        try (Cursor cursor = activity.getContentResolver().query(file, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                InputStream in = activity.getContentResolver().openInputStream(file)) {
            // query may return null or an empty cursor; in either case the fallback name stays.
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            // The size is measured by reading the whole stream in 8 KB chunks; read returns -1 at
            // the end, which stops the loop.
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                size += read;
            }
        } catch (IOException e) {
            // On any IOException, an error message from the DAO's error factory is shown and the
            // row is left unchanged.
            AppUtil.showErrorMessage(appEnvironment, activity, rootView, onlineDao.errorFactory.readError().getErrorMessage());
            return;
        }
        // maxSize is in kilobytes, and 0 or less means no limit. With 500, the limit is 512000
        // bytes, so a 600000-byte file is refused. The long literal keeps the product from
        // overflowing int.
        if (maxSize > 0 && size > maxSize * 1024L) {
            AppUtil.showErrorMessage(appEnvironment, activity, rootView, String.format(appText.getFileIsTooLarge(), maxSize));
            return;
        }
        // The row stores the URI string as its value and the display name for the user.
        ViewFinder.<TextView>require(R.id.file_val, row).setText(file.toString());
        ViewFinder.<TextView>require(R.id.file_name, row).setText(name);
        ViewFinder.require(R.id.file_placeholder_icon, row).setVisibility(View.GONE);
        ViewFinder.require(R.id.file_icon, row).setVisibility(View.VISIBLE);
        ViewFinder.require(R.id.file_remove, row).setVisibility(View.VISIBLE);
        // The pick area is disabled while a file is chosen, so another pick needs the remove
        // button first.
        ViewFinder.require(R.id.file_pick, row).setEnabled(false);
        ViewFinder.<LinearLayout>require(R.id.file_layout, row).setGravity(Gravity.CENTER);
    }

    /** A form row's views. */
    public static final class FormSubmitState {
        public final FormViewContext context;
        public final View progressView;
        public final View errorLayout;
        public final TextView errorTitle;
        public final TextView errorMessage;
        public final TextView retryButton;
        public final LinearLayout fieldContainer;
        public final LinearLayout footerLayout;
        public final TextView titleText;
        public final TextView hintText;
        public final IconicsImageView errorIcon;
        public final TextView submitLabel;
        public final CardView submitButton;
        public final AVLoadingIndicatorView submitLoading;
        public final TextView formTitle;
        public final TextView formDescription;
        public final TextView loginButton;
        public final View formContent;

        /**
         * Every view of the form row is looked up once with ViewFinder.require, and the results
         * are shared by the loader, the callbacks and the submit handler.
         */
        public FormSubmitState(FormViewContext context, View root) {
            this.context = context;
            progressView = ViewFinder.require(R.id.form_progress, root);
            errorLayout = ViewFinder.require(R.id.form_error, root);
            errorTitle = ViewFinder.require(R.id.form_error_title, root);
            errorMessage = ViewFinder.require(R.id.form_error_message, root);
            retryButton = ViewFinder.require(R.id.form_retry, root);
            fieldContainer = ViewFinder.require(R.id.form_fields, root);
            footerLayout = ViewFinder.require(R.id.form_result, root);
            titleText = ViewFinder.require(R.id.form_result_message, root);
            hintText = ViewFinder.require(R.id.form_resend, root);
            errorIcon = ViewFinder.require(R.id.form_result_icon, root);
            submitLabel = ViewFinder.require(R.id.form_submit_label, root);
            submitButton = ViewFinder.require(R.id.form_submit, root);
            submitLoading = ViewFinder.require(R.id.form_submit_loading, root);
            formTitle = ViewFinder.require(R.id.form_title, root);
            formDescription = ViewFinder.require(R.id.form_description, root);
            loginButton = ViewFinder.require(R.id.form_login, root);
            formContent = ViewFinder.require(R.id.form_content, root);
        }
    }
}
