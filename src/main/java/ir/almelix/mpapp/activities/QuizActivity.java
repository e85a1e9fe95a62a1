/*
 * Runs one quiz screen from loading to submission. onCreate applies the theme and window flags,
 * binds every view of activity_quiz into views, styles the starter screen, reads quiz_id from the
 * intent and sends a get_quiz request whose reply goes to a QuizClickListener. populateQuizInfo
 * fills the starter screen from quiz and questions. checkQuizAccess and checkDependedQuiz decide
 * whether startQuiz may run; setupViews then either asks the server to start the quiz or starts
 * the timer, and places the first fragment in quiz_hosting_fragment. The public fields
 * userAnswers, questions, quiz, currentQuestionIndex and currentState are state shared with the
 * fragments and listeners, and submitQuiz ends the flow by either encoding answers for the server
 * or storing them locally and opening QuizResultsActivity.
 */
package ir.almelix.mpapp.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.github.piasy.biv.view.BigImageView;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import binding.ViewFinder;
import callbacks.SubmitCallback;
import database.DatabaseHelper;
import databinding.QuizActivityViews;
import fonts.AppFont;
import fragments.ListOfQuestionsFragment;
import fragments.SingleQuestionFragment;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineBs5Callback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Quiz;
import ir.almelix.mpapp.models.QuizCustomGrade;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import network.RequestHelper;
import styling.WindowStyler;
import ir.almelix.mpapp.libraries.LoginDialogHelper;
import utils.ThemeHelper;
import ir.almelix.mpapp.libraries.AppUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuizActivity extends AppCompatActivity {
    /**
     * Bound once in onCreate from the inflated layout and null before that, so every method that
     * touches views must run after onCreate has finished binding.
     */
    public QuizActivityViews views;

    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;

    /**
     * Answers given so far, kept as a raw list and serialized with QuizKeyModel.toJsonArray.
     * confirmFinishQuiz compares its size with questions.size() to count unanswered questions. It
     * starts empty, restoreBackupAnswers may replace it, and a local submit sets it to null, which
     * makes onPause skip the backup and sends confirmFinishQuiz into its null branch.
     */
    public List userAnswers = new ArrayList<>();
    /**
     * Questions of the loaded quiz. setupViews, populateQuizInfo and goToNextQuestion call size()
     * on it without a null check, so it must be set before any of them runs.
     */
    public List questions;

    public boolean isDarkTheme;
    /**
     * Screen state read by onBackPressed: 0 lets back close the activity directly, 2 allows
     * returning to the question list, and any other value asks before leaving. onCreate resets it
     * to 0.
     */
    public int currentState = 0;
    /**
     * While true, back only hides the image zoom overlay instead of navigating.
     */
    public boolean isImageZoomVisible = false;

    /**
     * Both activity and quizActivityRef are set to this activity in onCreate and are used
     * interchangeably.
     */
    public QuizActivity activity;
    /**
     * Opened with its database in onCreate and closed in onDestroy. Its databaseHelper supplies
     * the SQLiteDatabase for the quiz_backup and quiz_user_answers tables, and it provides the
     * login state and user id sent with requests.
     */
    public AppSession session;
    /**
     * A second AppSession, read for the dark-theme flag and handed to
     * AppUtil.handleActivityResult.
     */
    public AppSession preferences;

    /**
     * Decodes the depended quiz's stored answers, takes part in scoring them, and encodes answers
     * on a server submit; it must be set before checkDependedQuiz or a server-side submitQuiz
     * runs.
     */
    public NativeStringParser stringParser;

    public AppFont appFont;

    public MediaPlayer mediaPlayer;

    /**
     * Quiz id from the quiz_id intent extra, 0 when the extra is missing or not numeric. It keys
     * both local tables and the server requests.
     */
    public int quizId;
    public QuizActivity quizActivityRef;

    /**
     * Loaded quiz; most methods after onCreate dereference it without a null check, so it must be
     * set before the starter screen is filled or any access check runs.
     */
    public Quiz quiz;
    public OnlineDAO onlineDao;

    /**
     * Created by startTimer and cancelled in onDestroy so it cannot tick into a destroyed
     * activity.
     */
    public CountDownTimer timer;

    /**
     * Index of the question on screen; goToNextQuestion advances it and clamps it to the last
     * index.
     */
    public int currentQuestionIndex = 0;
    public boolean isSubmitted = false;

    /**
     * Passed as the pop-enter and pop-exit animations, where 0 means no animation; replaceFragment
     * does not add its transactions to the back stack.
     */
    public static final int ZERO = 0;

    /**
     * Swaps whatever fragment sits in quiz_hosting_fragment with a fast fade out and fade in. The
     * transaction is not added to the back stack, so the back button does not pop it and
     * onBackPressed decides navigation instead. commit() only schedules the change and, like any
     * commit, throws IllegalStateException if called after the activity has saved its state.
     */
    public static void replaceFragment(QuizActivity quizActivity, Fragment fragment, String tag) {
        FragmentTransaction transaction = quizActivity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                R.anim.fadein_fast,
                R.anim.fadeout_fast,
                ZERO,
                ZERO);
        int containerViewId = R.id.quiz_hosting_fragment;
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        transaction.replace(
                containerViewId,
                fragment,
                tag);
        transaction.commit();
    }

    /**
     * Removes every fragment the manager holds, each in its own transaction. Because commit() only
     * schedules each removal, the list being iterated does not change during the loop. Any
     * exception is printed and swallowed, so finishOrRecreate still goes on to recreate().
     */
    public static void removeAllFragments(QuizActivity quizActivity) {
        try {
            FragmentManager fragmentManager = quizActivity.getSupportFragmentManager();
            for (Fragment fragment : fragmentManager.getFragments()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the confirmation text by situation. When going back is prevented, a plain are-you-sure
     * text is used. Otherwise, with fewer answers than questions, the number of unanswered
     * questions is formatted into the text, for example 10 questions and 7 answers gives 3; with
     * none missing, a can't-edit-after-finish warning is used. The dialog's reply goes to a
     * QuizClickListener built with code 4.
     */
    public final void confirmFinishQuiz() {

        if ((questions != null) && (userAnswers != null)) {
            String message = "";
            if (quiz.getPreventUserToGoBack() == 1) {
                message = appText.getAreYouSureToFinishQuiz();
            } else {
                if (questions.size() > userAnswers.size()) {
                    int noAnsweredQuestions = questions.size() - userAnswers.size();
                    String s = appText.getYouDidNotAnsweredXQuestionsAreYouSureFinishingExam();
                    message = String.format(s, noAnsweredQuestions);
                    // formatDigits is applied after String.format so it sees the inserted count as
                    // part of the text.
                    message = AppUtil.formatDigits(appConfig, message);
                } else {
                    message = appText.getAfterFinishYouCantEditAnswersAreYouSureToFinishQuiz();
                }
            }
            new LoginDialogHelper(views.rootLayout, this, session, rootConfig).showConfirmDialog(true, "", message, appText.getFinishTheExam(), appText.getCancel(), "", new QuizClickListener(this, 4));
        } else {
            // Without questions or answers there is nothing to confirm, so the message is shown
            // and the quiz is submitted at once with the time-up flag false.
            AppUtil.showMessage(appConfig, activity, views.rootLayout, "questions or currentAnswers are NULL!");
            submitQuiz(false);
        }

    }

    /**
     * Asks before leaving a quiz in progress; the reply goes to a QuizClickListener built with
     * code 6.
     */
    public final void confirmLeaveQuiz() {
        new LoginDialogHelper(views.rootLayout, this, session, rootConfig).showConfirmDialog(true, "", appText.getAreYouLeavingQuiz(), appText.getExitQuiz(), appText.getCancel(), "", new QuizClickListener(this, 6));
    }

    /**
     * With auto start, the starter view is swapped for the hosting view and setupViews runs at
     * once. Otherwise a confirm dialog comes first, and its reply goes to a QuizClickListener
     * built with code 0.
     */
    public final void startQuiz() {
        if (quiz.getAutoStartQuiz() == 1) {
            views.quizHostingView.setVisibility(View.VISIBLE);
            views.quizStarterView.setVisibility(View.GONE);
            setupViews();
        } else {
            new LoginDialogHelper(views.rootLayout, this, session, rootConfig).showConfirmDialog(true, appText.getQuizStartBtn(), appText.getAreYouSureYouWantToStartTheQuiz(), appText.getStart(), appText.getCancel(), "", new QuizClickListener(this, 0));
        }
    }

    /**
     * Only shows a message; no quiz view changes, so the user stays on the starter screen.
     */
    public final void showLoginRequired() {
        new LoginDialogHelper(views.rootLayout, this, session, rootConfig).showMessageDialog("", appText.getPleaseLoginToTakeTheExam(), false);
    }

    /**
     * Stops the countdown so it cannot fire after destruction, then releases the MediaPlayer and
     * closes the session's database. The timer is null-checked because it exists only once
     * startTimer has run with a positive time limit.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (session != null) {
            session.close();
        }
    }

    /**
     * Every activity result is forwarded, together with preferences, to
     * AppUtil.handleActivityResult.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtil.handleActivityResult(requestCode, resultCode, preferences, activity);
    }

    /**
     * Setup order matters. The session comes first because rootConfig, appConfig and appText are
     * read from it. Theme settings are written before isDarkTheme is read, and window styling uses
     * those values. Views are bound before any view is styled. The get_quiz request goes last,
     * after its listener and the loading view are ready.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        quizActivityRef = this;
        session = new AppSession(this, AppSession.WITH_DATABASE);
        rootConfig = session.getRootConfig();
        preferences = new AppSession(quizActivityRef, 23);
        appFont = new AppFont(quizActivityRef);
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        activity.getLayoutInflater();
        activity.getWindow();
        // apply the configured start theme as long as the user has not changed it
        AppSession themeSettings = new AppSession(activity, 23);
        // For the two depend_on_device modes, API 29 (Q) and later follow the system:
        // themeSettings follows the system theme, and the night_mode string resource reading
        // "night" selects dark. Below API 29 the mode's suffix decides; for example,
        // depend_on_device_but_yes on API 28 forces dark. "yes" forces dark and any other value
        // forces light, both without following the system.
        String darkThemeChangedByUser = themeSettings.getPreference("DarkThemeChangedByUser");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    themeSettings.setFollowSystemTheme(true);
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        themeSettings.setDarkTheme(true);
                    } else {
                        themeSettings.setDarkTheme(false);
                    }
                } else {
                    themeSettings.setFollowSystemTheme(false);
                    themeSettings.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    themeSettings.setFollowSystemTheme(true);
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        themeSettings.setDarkTheme(true);
                    } else {
                        themeSettings.setDarkTheme(false);
                    }
                } else {
                    themeSettings.setFollowSystemTheme(false);
                    themeSettings.setDarkTheme(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                themeSettings.setFollowSystemTheme(false);
                themeSettings.setDarkTheme(true);
            } else {
                themeSettings.setFollowSystemTheme(false);
                themeSettings.setDarkTheme(false);
            }
        }
        // Read after the block above may have written the theme settings, then passed through
        // ThemeHelper.resolveDarkMode; the result is the isDarkTheme used for every color below.
        isDarkTheme = preferences.isDarkTheme();
        isDarkTheme = new ThemeHelper(QuizActivity.this.activity).resolveDarkMode(isDarkTheme);
        // status bar, navigation bar and window flags
        Window window = activity.getWindow();
        AppSession windowSettings = new AppSession(activity, 23);
        int sdkInt = Build.VERSION.SDK_INT;
        // Three status bar cases. The dark theme clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR so the
        // icons stay light on a dark bar. Light mode "1" sets the flag so the icons draw dark.
        // Otherwise the configured status bar color is applied. These checks use
        // windowSettings.isDarkTheme(), not the isDarkTheme field resolved by ThemeHelper.
        if (windowSettings.isDarkTheme()) {
            View decorView = window.getDecorView();
            WindowStyler.setDarkStatusBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // White pairs with the dark status-bar icons requested by the light flag above.
            window.setStatusBarColor(Color.WHITE);
        } else {
            WindowStyler.applyStatusBarColor(appConfig, window);
        }
        // Below API 27 (O_MR1) the light navigation flag is not set, so light mode gets a grey bar
        // instead of white, where the default light buttons would be hard to see. From API 27 on,
        // the dark theme clears SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, and light mode sets it
        // together with a white bar so the buttons draw dark.
        if (sdkInt < Build.VERSION_CODES.O_MR1) {
            if (windowSettings.isDarkTheme()) {
                WindowStyler.setDarkNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
            } else {
                WindowStyler.applyNavigationBarColor(appConfig, window);
            }
        } else {
            if (windowSettings.isDarkTheme()) {
                View decorView = window.getDecorView();
                WindowStyler.setDarkNavigationBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                WindowStyler.applyNavigationBarColor(appConfig, window);
            }
        }
        // FLAG_SECURE is either added or cleared on every start so the window matches the config;
        // while it is set, the system blocks screenshots and screen recording of this window.
        if (WindowStyler.isSecureWindow(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keeps the display awake during the quiz when the setting is on; clearing the flag
        // otherwise restores the normal screen timeout.
        if (windowSettings.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Only "rtl" flips the layout; any other value, an empty one included, gives
        // left-to-right.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // bind the layout; every required view must be present
        View rootView = getLayoutInflater().inflate(R.layout.activity_quiz, null, false);
        int id = R.id.actionbar;
        QuizActivityViews quizActivityViews = null;
        // Labeled-block lookup: before each find, id is set to the view about to be looked up, so
        // a break out of missingId leaves id naming the first absent view. quizActivityViews stays
        // null on any break and is built only when every lookup succeeds.
        missingId:
        {
            LinearLayout actionbar = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (actionbar == null) break missingId;
            id = R.id.actionbar_title;
            TextView actionbarTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (actionbarTitle == null) break missingId;
            id = R.id.floating_timer_container;
            FrameLayout floatingTimerContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (floatingTimerContainer == null) break missingId;
            id = R.id.floating_timer_icon;
            IconicsImageView floatingTimerIcon = (IconicsImageView) ViewFinder.findChildViewById(id, rootView);
            if (floatingTimerIcon == null) break missingId;
            id = R.id.floating_timer_progressbar;
            LinearLayout floatingTimerProgressbar = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (floatingTimerProgressbar == null) break missingId;
            id = R.id.floating_timer_progressbar_card;
            CardView floatingTimerProgressbarCard = (CardView) ViewFinder.findChildViewById(id, rootView);
            if (floatingTimerProgressbarCard == null) break missingId;
            id = R.id.floating_timer_text;
            TextView floatingTimerText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (floatingTimerText == null) break missingId;
            id = R.id.image_zoom_bigimageview;
            BigImageView imageZoomBigimageview = (BigImageView) ViewFinder.findChildViewById(id, rootView);
            if (imageZoomBigimageview == null) break missingId;
            id = R.id.image_zoom_close;
            IconicsImageView imageZoomClose = (IconicsImageView) ViewFinder.findChildViewById(id, rootView);
            if (imageZoomClose == null) break missingId;
            id = R.id.image_zoom_imageview;
            ImageView imageZoomImageview = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (imageZoomImageview == null) break missingId;
            id = R.id.image_zoom_root;
            LinearLayout imageZoomRoot = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (imageZoomRoot == null) break missingId;
            id = R.id.loading;
            AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewFinder.findChildViewById(id, rootView);
            if (loading == null) break missingId;
            id = R.id.loading_view;
            LinearLayout loadingView = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (loadingView == null) break missingId;
            id = R.id.next_button;
            LinearLayout nextButton = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (nextButton == null) break missingId;
            id = R.id.next_button_icon;
            IconicsImageView nextButtonIcon = (IconicsImageView) ViewFinder.findChildViewById(id, rootView);
            if (nextButtonIcon == null) break missingId;
            id = R.id.next_button_text;
            TextView nextButtonText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (nextButtonText == null) break missingId;
            id = R.id.next_card;
            CardView nextCard = (CardView) ViewFinder.findChildViewById(id, rootView);
            if (nextCard == null) break missingId;
            id = R.id.previous_button;
            LinearLayout previousButton = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (previousButton == null) break missingId;
            id = R.id.previous_button_icon;
            IconicsImageView previousButtonIcon = (IconicsImageView) ViewFinder.findChildViewById(id, rootView);
            if (previousButtonIcon == null) break missingId;
            id = R.id.previous_button_text;
            TextView previousButtonText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (previousButtonText == null) break missingId;
            id = R.id.prevoius_card;
            CardView prevoiusCard = (CardView) ViewFinder.findChildViewById(id, rootView);
            if (prevoiusCard == null) break missingId;
            id = R.id.question_answer_counter;
            TextView questionAnswerCounter = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (questionAnswerCounter == null) break missingId;
            id = R.id.quiz_bottom_navigation;
            RelativeLayout quizBottomNavigation = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
            if (quizBottomNavigation == null) break missingId;
            id = R.id.quiz_hosting_fragment;
            FrameLayout quizHostingFragment = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (quizHostingFragment == null) break missingId;
            id = R.id.quiz_hosting_view;
            CoordinatorLayout quizHostingView = (CoordinatorLayout) ViewFinder.findChildViewById(id, rootView);
            if (quizHostingView == null) break missingId;
            id = R.id.quiz_progress;
            LinearLayout quizProgress = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (quizProgress == null) break missingId;
            id = R.id.quiz_progress_root;
            // quiz_progress_root must be present, but it is not kept in the holder.
            if ((LinearLayout) ViewFinder.findChildViewById(id, rootView) == null) break missingId;
            id = R.id.quiz_starter_back_icon;
            IconicsImageView quizStarterBackIcon = (IconicsImageView) ViewFinder.findChildViewById(id, rootView);
            if (quizStarterBackIcon == null) break missingId;
            id = R.id.quiz_starter_question_count_data;
            TextView quizStarterQuestionCountData = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (quizStarterQuestionCountData == null) break missingId;
            id = R.id.quiz_starter_question_count_text;
            TextView quizStarterQuestionCountText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (quizStarterQuestionCountText == null) break missingId;
            id = R.id.quiz_starter_quiz_duration_data;
            TextView quizStarterQuizDurationData = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (quizStarterQuizDurationData == null) break missingId;
            id = R.id.quiz_starter_quiz_duration_text;
            TextView quizStarterQuizDurationText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (quizStarterQuizDurationText == null) break missingId;
            id = R.id.quiz_starter_quiz_explain;
            TextView quizStarterQuizExplain = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (quizStarterQuizExplain == null) break missingId;
            id = R.id.quiz_starter_quiz_icon;
            IconicsImageView quizStarterQuizIcon = (IconicsImageView) ViewFinder.findChildViewById(id, rootView);
            if (quizStarterQuizIcon == null) break missingId;
            id = R.id.quiz_starter_quiz_img;
            ImageView quizStarterQuizImg = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (quizStarterQuizImg == null) break missingId;
            id = R.id.quiz_starter_quiz_min_percent_data;
            TextView quizStarterQuizMinPercentData = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (quizStarterQuizMinPercentData == null) break missingId;
            id = R.id.quiz_starter_quiz_min_percent_text;
            TextView quizStarterQuizMinPercentText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (quizStarterQuizMinPercentText == null) break missingId;
            id = R.id.quiz_starter_quiz_title;
            TextView quizStarterQuizTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (quizStarterQuizTitle == null) break missingId;
            id = R.id.quiz_starter_show_answer_key;
            TextView quizStarterShowAnswerKey = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (quizStarterShowAnswerKey == null) break missingId;
            id = R.id.quiz_starter_show_descriptive_answers;
            TextView quizStarterShowDescriptiveAnswers = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (quizStarterShowDescriptiveAnswers == null) break missingId;
            id = R.id.quiz_starter_show_result;
            TextView quizStarterShowResult = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (quizStarterShowResult == null) break missingId;
            id = R.id.quiz_starter_start_btn_layout;
            LinearLayout quizStarterStartBtnLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (quizStarterStartBtnLayout == null) break missingId;
            id = R.id.quiz_starter_start_btn_text;
            TextView quizStarterStartBtnText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (quizStarterStartBtnText == null) break missingId;
            id = R.id.quiz_starter_view;
            FrameLayout quizStarterView = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (quizStarterView == null) break missingId;
            id = R.id.quiz_starter_you_already_taken_this_quiz;
            TextView quizStarterYouAlreadyTakenThisQuiz = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (quizStarterYouAlreadyTakenThisQuiz == null) break missingId;
            // The inflated root itself is the holder's FrameLayout; it is passed as the first
            // argument and again in the later rootLayout position of the constructor.
            FrameLayout rootLayout = (FrameLayout) rootView;
            id = R.id.start_end_quiz_error_close;
            IconicsImageView startEndQuizErrorClose = (IconicsImageView) ViewFinder.findChildViewById(id, rootView);
            if (startEndQuizErrorClose == null) break missingId;
            id = R.id.start_end_quiz_loading;
            AVLoadingIndicatorView startEndQuizLoading = (AVLoadingIndicatorView) ViewFinder.findChildViewById(id, rootView);
            if (startEndQuizLoading == null) break missingId;
            id = R.id.start_end_quiz_loading_background;
            LinearLayout startEndQuizLoadingBackground = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (startEndQuizLoadingBackground == null) break missingId;
            id = R.id.start_end_quiz_loading_retry;
            TextView startEndQuizLoadingRetry = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (startEndQuizLoadingRetry == null) break missingId;
            id = R.id.start_end_quiz_loading_root;
            LinearLayout startEndQuizLoadingRoot = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (startEndQuizLoadingRoot == null) break missingId;
            id = R.id.start_end_quiz_loading_text;
            TextView startEndQuizLoadingText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (startEndQuizLoadingText == null) break missingId;
            id = R.id.timer_container;
            FrameLayout timerContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (timerContainer == null) break missingId;
            id = R.id.timer_icon;
            IconicsImageView timerIcon = (IconicsImageView) ViewFinder.findChildViewById(id, rootView);
            if (timerIcon == null) break missingId;
            id = R.id.timer_progressbar;
            LinearLayout timerProgressbar = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (timerProgressbar == null) break missingId;
            id = R.id.timer_progressbar_card;
            CardView timerProgressbarCard = (CardView) ViewFinder.findChildViewById(id, rootView);
            if (timerProgressbarCard == null) break missingId;
            id = R.id.timer_text;
            TextView timerText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (timerText == null) break missingId;
            quizActivityViews = new QuizActivityViews(rootLayout, actionbar, actionbarTitle,
                    floatingTimerContainer, floatingTimerIcon, floatingTimerProgressbar, floatingTimerProgressbarCard,
                    floatingTimerText, imageZoomBigimageview, imageZoomClose, imageZoomImageview, imageZoomRoot,
                    loading, loadingView, nextButton, nextButtonIcon, nextButtonText, nextCard,
                    previousButton, previousButtonIcon, previousButtonText, prevoiusCard, questionAnswerCounter,
                    quizBottomNavigation, quizHostingFragment, quizHostingView, quizProgress,
                    quizStarterBackIcon, quizStarterQuestionCountData, quizStarterQuestionCountText,
                    quizStarterQuizDurationData, quizStarterQuizDurationText, quizStarterQuizExplain,
                    quizStarterQuizIcon, quizStarterQuizImg, quizStarterQuizMinPercentData,
                    quizStarterQuizMinPercentText, quizStarterQuizTitle, quizStarterShowAnswerKey,
                    quizStarterShowDescriptiveAnswers, quizStarterShowResult, quizStarterStartBtnLayout,
                    quizStarterStartBtnText, quizStarterView, quizStarterYouAlreadyTakenThisQuiz,
                    rootLayout, startEndQuizErrorClose, startEndQuizLoading, startEndQuizLoadingBackground,
                    startEndQuizLoadingRetry, startEndQuizLoadingRoot, startEndQuizLoadingText,
                    timerContainer, timerIcon, timerProgressbar, timerProgressbarCard, timerText);
        }
        // Fails at once with the missing view's full resource name, in package:id/name form, taken
        // from the id left by the last lookup.
        if (quizActivityViews == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        views = quizActivityViews;
        // The content view is the same root that was inflated and searched, so every field of
        // views refers to what is on screen.
        setContentView(views.rootLayout);
        // Created here and released in onDestroy.
        mediaPlayer = new MediaPlayer();

        // Starting in state 0 makes back close the activity until the state changes.
        currentState = 0;

        views.rootLayout.setBackgroundColor(AppUtil.getBackgroundColor(appConfig, quizActivityRef, isDarkTheme, appConfig.getQuizActivityQuizHostingBackgroundColor(), 4));
        views.loading.setIndicator(appConfig.getLoadingModel());
        WindowStyler.applyLoadingColor(appConfig, views.loading);
        views.loadingView.setBackgroundColor(AppUtil.getBackgroundColor(appConfig, quizActivityRef, isDarkTheme, appConfig.getLoadingViewBackgroundColor(), 4));
        // The zoom overlay starts hidden; its close icon, handled by ButtonClickListener code 0,
        // and the back button both hide it again.
        views.imageZoomRoot.setVisibility(View.GONE);
        views.imageZoomRoot.setBackgroundColor(AppUtil.parseColor(appConfig.getQuizActivityImageZoomBackgroundColor()));
        views.imageZoomClose.setOnClickListener(new ButtonClickListener(this, 0));
        views.timerText.setText("");//clear timer at beginning
        views.floatingTimerText.setText("");
        views.quizHostingFragment.setBackgroundColor(AppUtil.getBackgroundColor(appConfig, quizActivityRef, isDarkTheme, appConfig.getQuizActivityQuizHostingBackgroundColor(), 4));
        views.actionbarTitle.setText("");
        WindowStyler.applyFont(appConfig, appFont, true, views.actionbarTitle);
        WindowStyler.applyFont(appConfig, appFont, false, views.questionAnswerCounter);
        WindowStyler.applyFont(appConfig, appFont, false, views.timerText);
        WindowStyler.applyFont(appConfig, appFont, false, views.floatingTimerText);
        // Quiz timer
        if (appConfig.getLightActionBar().equals("1")) {
            // With a light action bar, the timer icon, timer text, title and answered counter all
            // use a dark color resolved by AppUtil.resolveColor for the current theme; otherwise
            // all four are white.
            views.timerIcon.setColorFilter(AppUtil.resolveColor(quizActivityRef, "#202020", isDarkTheme, 5), PorterDuff.Mode.SRC_IN);
            views.timerText.setTextColor(AppUtil.resolveColor(quizActivityRef, "#202020", isDarkTheme, 5));
            views.actionbarTitle.setTextColor(AppUtil.resolveColor(quizActivityRef, "#202020", isDarkTheme, 5));
            views.questionAnswerCounter.setTextColor(AppUtil.resolveColor(quizActivityRef, "#202020", isDarkTheme, 5));
        } else {
            views.timerIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            views.timerText.setTextColor(Color.WHITE);
            views.actionbarTitle.setTextColor(Color.WHITE);
            views.questionAnswerCounter.setTextColor(Color.WHITE);
        }
        // Floating quiz timer
        views.floatingTimerIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        // The floating timer's icon and text are white in every theme.
        views.floatingTimerText.setTextColor(Color.WHITE);

        // The action bar takes the dark-theme main action bar color or the normal action bar
        // color, depending on isDarkTheme.
        if (isDarkTheme) {
            views.actionbar.setBackgroundColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
        } else {
            views.actionbar.setBackgroundColor(AppUtil.parseColor(appConfig.getActionBarColor()));
        }

        views.quizStarterView.setBackgroundColor(AppUtil.getBackgroundColor(appConfig, activity, isDarkTheme, appConfig.getQuizActivityStarterBackgroundColor(), 3));
        views.quizStarterBackIcon.setIcon(AppUtil.getIcon(appConfig.getBackArrowIconCode()));
        views.quizStarterBackIcon.setColorFilter(AppUtil.resolveColor(quizActivityRef, appConfig.getAppEnvironmentTextColor(), isDarkTheme, 4), PorterDuff.Mode.SRC_IN);
        // A pill-shaped background with a 40 dp radius, in the starter background color, so the
        // round back icon blends into the starter screen.
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setCornerRadius(AppUtil.dpToPx(40));
        gradientDrawable1.setColor(AppUtil.getBackgroundColor(appConfig, activity, isDarkTheme, appConfig.getQuizActivityStarterBackgroundColor(), 3));
        views.quizStarterBackIcon.setBackground(gradientDrawable1);
        // Quiz Icon
        views.quizStarterQuizIcon.setVisibility(View.GONE);
        // Both quiz icon views start hidden; populateQuizInfo shows at most one of them.
        views.quizStarterQuizImg.setVisibility(View.GONE);
        WindowStyler.applyFont(appConfig, appFont, true, views.quizStarterQuizTitle);
        views.quizStarterQuizTitle.setTextColor(AppUtil.resolveColor(quizActivityRef, appConfig.getAppEnvironmentTextColor(), isDarkTheme, 5));

        WindowStyler.applyFont(appConfig, appFont, true, views.quizStarterStartBtnText);
        WindowStyler.applyButtonTextColor(appConfig, views.quizStarterStartBtnText);

        WindowStyler.applyFont(appConfig, appFont, false, views.quizStarterYouAlreadyTakenThisQuiz);
        WindowStyler.applyFont(appConfig, appFont, false, views.quizStarterShowResult);
        WindowStyler.applyFont(appConfig, appFont, false, views.quizStarterShowAnswerKey);
        WindowStyler.applyFont(appConfig, appFont, false, views.quizStarterShowDescriptiveAnswers);
        WindowStyler.applyFont(appConfig, appFont, false, views.quizStarterQuestionCountText);
        WindowStyler.applyFont(appConfig, appFont, false, views.quizStarterQuestionCountData);
        WindowStyler.applyFont(appConfig, appFont, false, views.quizStarterQuizDurationText);
        WindowStyler.applyFont(appConfig, appFont, false, views.quizStarterQuizDurationData);
        WindowStyler.applyFont(appConfig, appFont, false, views.quizStarterQuizMinPercentText);
        WindowStyler.applyFont(appConfig, appFont, false, views.quizStarterQuizMinPercentData);
        WindowStyler.applyFont(appConfig, appFont, false, views.quizStarterQuizExplain);
        views.quizStarterQuizTitle.setTextColor(AppUtil.resolveColor(quizActivityRef, appConfig.getAppEnvironmentTextColor(), isDarkTheme, 5));
        views.quizStarterYouAlreadyTakenThisQuiz.setTextColor(AppUtil.resolveColor(quizActivityRef, appConfig.getAppEnvironmentTextColor(), isDarkTheme, 5));
        WindowStyler.applyButtonTextColor(appConfig, views.quizStarterShowResult);
        WindowStyler.applyButtonTextColor(appConfig, views.quizStarterShowAnswerKey);
        WindowStyler.applyButtonTextColor(appConfig, views.quizStarterShowDescriptiveAnswers);
        views.quizStarterQuestionCountText.setTextColor(AppUtil.resolveColor(quizActivityRef, appConfig.getAppEnvironmentTextColor(), isDarkTheme, 5));
        views.quizStarterQuestionCountData.setTextColor(AppUtil.resolveColor(quizActivityRef, appConfig.getAppEnvironmentTextColor(), isDarkTheme, 5));
        views.quizStarterQuizDurationText.setTextColor(AppUtil.resolveColor(quizActivityRef, appConfig.getAppEnvironmentTextColor(), isDarkTheme, 5));
        views.quizStarterQuizDurationData.setTextColor(AppUtil.resolveColor(quizActivityRef, appConfig.getAppEnvironmentTextColor(), isDarkTheme, 5));
        views.quizStarterQuizMinPercentText.setTextColor(AppUtil.resolveColor(quizActivityRef, appConfig.getAppEnvironmentTextColor(), isDarkTheme, 5));
        views.quizStarterQuizMinPercentData.setTextColor(AppUtil.resolveColor(quizActivityRef, appConfig.getAppEnvironmentTextColor(), isDarkTheme, 5));
        views.quizStarterQuizExplain.setTextColor(AppUtil.resolveColor(quizActivityRef, appConfig.getAppEnvironmentTextColor(), isDarkTheme, 5));

        // Hidden until populateQuizInfo finds earlier attempts.
        views.quizStarterYouAlreadyTakenThisQuiz.setVisibility(View.GONE);
        views.quizStarterShowResult.setText(appText.getShowResult());
        views.quizStarterShowAnswerKey.setText(appText.getShowQuizAnswerKey());
        views.quizStarterShowDescriptiveAnswers.setText(appText.getShowQuizDescriptiveAnswers());
        views.quizStarterQuestionCountText.setText(appText.getQuestionCount());
        views.quizStarterQuizDurationText.setText(appText.getQuestionDuration());
        views.quizStarterQuizMinPercentText.setText(appText.getMinimumGradeToPassTheExam());
        // Each view gets its own GradientDrawable, since a Drawable keeps only one callback view.
        // The first is a translucent grey for the already-taken label; the other three take the
        // button color for the result, answer key and descriptive answers buttons.
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        GradientDrawable gradientDrawable3 = new GradientDrawable();
        GradientDrawable gradientDrawable4 = new GradientDrawable();
        GradientDrawable gradientDrawable5 = new GradientDrawable();
        gradientDrawable2.setCornerRadius(WindowStyler.getCornerRadius(appConfig));
        gradientDrawable2.setColor(AppUtil.parseColor("#1A858585"));

        gradientDrawable3.setCornerRadius(WindowStyler.getCornerRadius(appConfig));
        WindowStyler.applyButtonColor(appConfig, gradientDrawable3);

        gradientDrawable4.setCornerRadius(WindowStyler.getCornerRadius(appConfig));
        WindowStyler.applyButtonColor(appConfig, gradientDrawable4);

        gradientDrawable5.setCornerRadius(WindowStyler.getCornerRadius(appConfig));
        WindowStyler.applyButtonColor(appConfig, gradientDrawable5);

        views.quizStarterShowResult.setBackground(gradientDrawable3);
        views.quizStarterShowAnswerKey.setBackground(gradientDrawable4);
        views.quizStarterShowDescriptiveAnswers.setBackground(gradientDrawable5);
        views.quizStarterYouAlreadyTakenThisQuiz.setBackground(gradientDrawable2);

        // Stays hidden unless populateQuizInfo finds a non-blank explain label.
        views.quizStarterQuizExplain.setVisibility(View.GONE);
        views.quizStarterStartBtnLayout.setBackgroundColor(AppUtil.parseColor(appConfig.getQuizActivityStartExamColor()));

        // Back icon on the starter screen, handled by ButtonClickListener code 1.
        views.quizStarterBackIcon.setOnClickListener(new ButtonClickListener(this, 1));

        // submit or prepare to submit
        views.startEndQuizLoadingRoot.setVisibility(View.GONE);
        // The start/end overlay begins hidden with the starting text and retry button prepared;
        // setupViews and submitQuiz show it while the server starts or finishes the quiz.
        views.startEndQuizLoading.setIndicator(appConfig.getLoadingModel());
        views.startEndQuizLoading.setIndicatorColor(AppUtil.parseColor(appConfig.getLoadingColor()));
        GradientDrawable gradientDrawable6 = new GradientDrawable();
        gradientDrawable6.setCornerRadius(WindowStyler.getCornerRadius(appConfig));
        gradientDrawable6.setColor(AppUtil.getBackgroundColor(appConfig, quizActivityRef, isDarkTheme, appConfig.getStartEndLoadingBackgroundColor(), 5));
        views.startEndQuizLoadingBackground.setBackground(gradientDrawable6);
        WindowStyler.applyFont(appConfig, appFont, false, views.startEndQuizLoadingText);
        views.startEndQuizLoadingText.setTextColor(AppUtil.resolveColor(quizActivityRef, appConfig.getAppEnvironmentTextColor(), isDarkTheme, 5));
        views.startEndQuizLoadingText.setText(appText.getStartingQuiz());
        WindowStyler.applyFont(appConfig, appFont, false, views.startEndQuizLoadingRetry);
        WindowStyler.applyButtonTextColor(appConfig, views.startEndQuizLoadingRetry);
        views.startEndQuizLoadingRetry.setText(appText.getRetry());
        views.startEndQuizErrorClose.setColorFilter(AppUtil.resolveColor(quizActivityRef, appConfig.getAppEnvironmentTextColor(), isDarkTheme, 5), PorterDuff.Mode.SRC_IN);
        GradientDrawable gradientDrawable7 = new GradientDrawable();
        gradientDrawable7.setCornerRadius(WindowStyler.getCornerRadius(appConfig));
        WindowStyler.applyButtonColor(appConfig, gradientDrawable7);
        views.startEndQuizLoadingRetry.setBackground(gradientDrawable7);

        // quiz_id arrives as a string: "12" gives 12, while a missing or non-numeric value leaves
        // 0, and the request below is then still sent with id "0".
        Intent intent = getIntent();
        quizId = 0;
        if (intent.hasExtra("quiz_id")) {
            String quizIdExtra = intent.getStringExtra("quiz_id");
            if (AppUtil.isNumeric(quizIdExtra)) {
                quizId = AppUtil.toInt(quizIdExtra);
            }
        }

        // Visible while the get_quiz request is in flight.
        views.loadingView.setVisibility(View.VISIBLE);

        // The request below is enqueued, so onCreate returns before quiz is set. Nothing may use
        // quiz or questions until the reply has gone through OnlineBs5Callback to the
        // QuizClickListener built with code 5.
        onlineDao = new OnlineDAO(appText, appConfig, quizActivityRef, new QuizClickListener(this, 5));
        // load the quiz (reply to the listener above)
        onlineDao.api.send(new MajorRequestJson(onlineDao.apiKey, "Quiz", "get_quiz", RequestHelper.createParams("id", String.valueOf(quizId), "user_id", session.getUserId()))).enqueue(new OnlineBs5Callback(onlineDao, onlineDao.listener));

    }

    /**
     * An open image zoom is closed first. Then state 0 uses the default back, which finishes the
     * activity, and any state other than 2 asks before leaving. In state 2, back shows
     * ListOfQuestionsFragment only when going back is allowed and the list is enabled; otherwise
     * it asks before leaving. For example, state 2 with the list allowed swaps the current
     * question for a new list fragment instead of leaving.
     */
    @Override
    public final void onBackPressed() {
        if (isImageZoomVisible) {
            isImageZoomVisible = false;
            views.imageZoomRoot.setVisibility(View.GONE);
        } else if (currentState == 0 || currentState != 2) {
            if (currentState == 0) {
                super.onBackPressed();
            } else {
                confirmLeaveQuiz();
            }
        } else if (quiz.getPreventUserToGoBack() == 1) {
            confirmLeaveQuiz();
        } else if (quiz.getUserCanSeeListOfQuestions() == 0) {
            confirmLeaveQuiz();
        } else {
            replaceFragment(activity, new ListOfQuestionsFragment(), "ListOfQuestionsFragment");
        }
    }

    /**
     * Backs up answers only when the config value, trimmed, is "1" and at least one answer exists.
     * Each pause inserts a new row instead of updating one; restoreBackupAnswers reads only the
     * newest row by id, and submitQuiz deletes every row for this quiz. A closed database skips
     * the backup without notice.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (appConfig.getQuizActivityBackupAnswersOnActivityPause().trim().equals("1")) {
            if ((userAnswers != null) && (userAnswers.size() > 0)) {
                String answers = QuizKeyModel.toJsonArray(userAnswers);
                SQLiteDatabase database = ((DatabaseHelper) session.databaseHelper).database;
                if (database.isOpen()) {
                    ContentValues values = new ContentValues();
                    values.put("quiz_id", Integer.valueOf(quizId));
                    values.put("quiz_answers_json", answers);
                    database.insert("quiz_backup", null, values);
                }
            }
        }
    }

    /**
     * Message layout: the pass-first text, a blank line, the depended-quiz label, then the
     * depended quiz's title on its own line. The reply goes to a QuizClickListener built with code
     * 8.
     */
    public final void showDependedQuizDialog() {
        String message = appText.getPassDependedQuizFirstBeforeStartThisQuiz();
        message = message + "\n\n" + appText.getDependedQuiz() + "\n" + quiz.getDependedQuizData().getTitle();
        new LoginDialogHelper(views.rootLayout, this, session, rootConfig).showConfirmDialog(true, "", message, appText.getGotoDependedQuiz(), appText.getCancel(), "", new QuizClickListener(this, 8));
    }

    /**
     * Acts on the server's status for the depended quiz. An independent quiz and a wrong depended
     * id both start. A missing login only shows the login message, and no user answer on the
     * server shows the dialog. In the two scoring cases the quiz starts only if the depended
     * quiz's percent reaches its minimum. Any other status matches no branch, so nothing happens.
     */
    public final void checkDependedQuiz() {
        String isDependedQuizPassed = quiz.getIsDependedQuizPassed();
        if (isDependedQuizPassed.equals("quiz_is_independent")) {

            startQuiz();

        } else if (isDependedQuizPassed.equals("wrong_depended_quiz_id")) {

            startQuiz();

        } else if (isDependedQuizPassed.equals("server_does_not_save_answers")) {

            // The server keeps no answers, so the last answers saved on this device for the
            // depended quiz are scored; with none saved, the dialog is shown instead.
            List<QuizKeyModel> currentAnswersOfDependedQuiz = session.getLastUserAnswers(quiz.getDependedQuizData().getId());
            if (currentAnswersOfDependedQuiz != null) {

                float dependedQuizResultPercent = AppUtil.calculateResultPercent(
                        3,
                        stringParser,
                        quiz.getDependedQuizData().getQuizKey(),
                        currentAnswersOfDependedQuiz
                );

                // The comparison is inclusive: a result of 60 against a minimum of 60 passes.
                if (dependedQuizResultPercent >= quiz.getDependedQuizData().getMinPercentToPass()) {
                    startQuiz();
                } else {
                    showDependedQuizDialog();
                }

            } else {
                showDependedQuizDialog();
            }

        } else if (isDependedQuizPassed.equals("server_have_answer_but_user_is_not_loggedin")) {

            showLoginRequired();

        } else if (isDependedQuizPassed.equals("server_have_answer_but_no_user_answer_found")) {

            showDependedQuizDialog();

        } else if (isDependedQuizPassed.equals("server_have_answer")) {

            // Stored answers arrive encoded; stringParser.decode turns them into JSON for
            // QuizKeyModel.fromJsonArray. The score uses the depended quiz's own negative mark,
            // unlike the local case above, which passes a fixed value.
            List<QuizKeyModel> currentAnswersOfDependedQuiz = QuizKeyModel.fromJsonArray(stringParser.decode(quiz.getDependedQuizData().getQuizUserAnswer()));

            float dependedQuizResultPercent = AppUtil.calculateResultPercent(
                    quiz.getDependedQuizData().getNegativeMark(),
                    stringParser,
                    quiz.getDependedQuizData().getQuizKey(),
                    currentAnswersOfDependedQuiz
            );

            if (dependedQuizResultPercent >= quiz.getDependedQuizData().getMinPercentToPass()) {
                startQuiz();
            } else {
                showDependedQuizDialog();
            }

        }
    }

    /**
     * Restores the newest backup row for quizId. Column 2 of select * is read as the answers JSON,
     * so this relies on the column order of quiz_backup. A missing row, blank text or JSON that
     * fails to parse leaves userAnswers as it was; a parse error is only printed.
     */
    public final void restoreBackupAnswers() {

        List<QuizKeyModel> answers = null;

        SQLiteDatabase database = ((DatabaseHelper) session.databaseHelper).database;
        if (database.isOpen()) {
            //language=sql
            Cursor cursor = database.rawQuery("select * from quiz_backup where quiz_id = " + quizId + " order by id desc limit 1", null);
            if (cursor.getCount() > 0) {
                cursor.moveToPosition(0);
                String backupJson = cursor.getString(2);
                if (backupJson.trim().length() > 0) {
                    try {
                        answers = QuizKeyModel.fromJsonArray(backupJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The cursor is closed whether or not a row was read.
            cursor.close();
        }

        if (answers != null) {
            userAnswers = answers;
        }

    }

    /**
     * Access gate before the dependency check. An inactive quiz only shows a message. When retakes
     * are allowed, a quiz saved on the server needs a login. Otherwise the times-taken value
     * decides: -1 counts local answers, and any local answer blocks a retake; above 0 blocks it; 0
     * lets the user through, again under the login rule for server-saved quizzes.
     */
    public final void checkQuizAccess() {
        if (quiz.getActive() == 1) {
            if (quiz.getUserCanRetakeQuiz() == 1) {
                // user can retake without limitation -----------------------
                if (quiz.getSaveResultsOnServer() == 1 && !session.isLoggedIn()) {
                    showLoginRequired();
                } else {
                    checkDependedQuiz();
                }
            } else {
                // this quiz can taken once -------------------
                if (quiz.getTimesUserTakenThisQuiz() == -1) {
                    // The list is sized directly, so getAllUserAnswers must return a list, empty
                    // when there are no answers.
                    List<QuizKeyModel> listOfAnswers = session.getAllUserAnswers(quizId);
                    if (listOfAnswers.size() > 0) {
                        // you already taken this quiz ----------------
                        AppUtil.showMessage(appConfig, activity, views.rootLayout, appText.getYouCantRetakeTheExam());
                    } else {
                        // user can take quiz -----------
                        if (quiz.getSaveResultsOnServer() == 1 && !session.isLoggedIn()) {
                            showLoginRequired();
                        } else {
                            checkDependedQuiz();
                        }
                    }

                } else if (quiz.getTimesUserTakenThisQuiz() > 0) {
                    // user already taken this quiz -----------------------
                    AppUtil.showMessage(appConfig, activity, views.rootLayout, appText.getYouCantRetakeTheExam());
                } else {
                    // user can take quiz ----------------
                    if (quiz.getSaveResultsOnServer() == 1 && !session.isLoggedIn()) {
                        showLoginRequired();
                    } else {
                        checkDependedQuiz();
                    }
                }

            }
        } else {
            AppUtil.showMessage(appConfig, activity, views.rootLayout, appText.getQuizIsNotActive());
        }
    }

    /**
     * Clamps at the last question: with 5 questions and index 4, the index goes to 5 and back to
     * 4, so the last question is shown again. An empty questions list sets the index to -1. A new
     * fragment is created each time instead of reusing the one on screen.
     */
    public final void goToNextQuestion() {
        currentQuestionIndex++;
        if (currentQuestionIndex >= questions.size()) {
            currentQuestionIndex = questions.size() - 1;
        }

        SingleQuestionFragment singleQuestion = new SingleQuestionFragment();
        singleQuestion.questionIndex = currentQuestionIndex;
        replaceFragment(activity, singleQuestion, "SingleQuestion");
    }

    /**
     * Only a positive time limit shows a timer: the floating one when the action bar is hidden,
     * otherwise the one in the action bar. Both progress bars start full at weight 100 and share
     * one LayoutParams instance, so a later change to its weight affects both.
     */
    public final void startTimer() {
        if (quiz.getQuizTimeLimit() > 0) {
            if (appConfig.getQuizActivityHideActionbar().trim().equals("1")) {
                views.floatingTimerContainer.setVisibility(View.VISIBLE);
            } else {
                views.timerContainer.setVisibility(View.VISIBLE);
                views.timerIcon.setVisibility(View.VISIBLE);
                views.timerText.setVisibility(View.VISIBLE);
            }

            views.timerText.setText("");
            views.floatingTimerText.setText("");
            int theQuizTimeLimit = quiz.getQuizTimeLimit();
            // The limit is in minutes and capped at 999, which keeps the millisecond value well
            // inside int range: 999 × 60 × 1000 = 59,940,000.
            if (theQuizTimeLimit > 999) {
                theQuizTimeLimit = 999;
            }
            int quizTimerInMilisecond = theQuizTimeLimit * 60 * 1000;

            LinearLayout.LayoutParams theParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            theParam.weight = 100.0f;
            views.timerProgressbar.setLayoutParams(theParam);
            views.floatingTimerProgressbar.setLayoutParams(theParam);
            // For a 20-minute quiz the product is 1,200,000 ms, and both timer arguments receive
            // 1,201,000.
            timer = new QuizCountDownTimer(QuizActivity.this, quizTimerInMilisecond + 1000, quizTimerInMilisecond + 1000).start();

        } else {
            views.timerContainer.setVisibility(View.GONE);
            views.floatingTimerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * After a quiz ends: with auto start there is no starter screen to return to, so the activity
     * finishes. Otherwise the fragments are removed and the activity is recreated, which runs
     * onCreate again and reloads the quiz onto the starter screen. A null quiz only finishes.
     */
    public final void finishOrRecreate() {

        if (quiz != null) {
            if (quiz.getAutoStartQuiz() == 1) {
                finish();
            } else {
                removeAllFragments(activity);
                recreate();
            }
        } else {
            finish();
        }


    }

    /**
     * Two submit paths. A quiz saved on the server requires a login; without one, a message is
     * shown and the method returns before the backup is deleted. With a login, the overlay shows
     * the finishing text and the answers JSON is handed to stringParser.encode with a
     * SubmitCallback that carries the time-up flag. Local quizzes take the else branch.
     */
    public final void submitQuiz(boolean ifTimeIsFinished) {
        if (quiz.getSaveResultsOnServer() == 1) {
            // if quiz will save on server
            if (!session.isLoggedIn()) {
                // if user not loggedin
                AppUtil.showMessage(appConfig, activity, views.rootLayout, appText.getPleaseLoginToTakeTheExam());
                return;
            } else {
                // wait for server response
                views.startEndQuizLoadingText.setText(appText.getFinishingQuizWithSubmitData());
                views.startEndQuizLoading.setVisibility(View.VISIBLE);
                views.startEndQuizLoadingRoot.setVisibility(View.VISIBLE);
                views.startEndQuizLoadingRetry.setVisibility(View.GONE);
                views.startEndQuizErrorClose.setVisibility(View.GONE);
                String answers = QuizKeyModel.toJsonArray(userAnswers);
                stringParser.encode(answers, new SubmitCallback(QuizActivity.this, ifTimeIsFinished));
            }
        } else {

            // show result in another single activity
            String answers = QuizKeyModel.toJsonArray(userAnswers);
            // A local submit saves one row per attempt in quiz_user_answers; populateQuizInfo
            // counts these rows for the already-taken label.
            SQLiteDatabase database = ((DatabaseHelper) session.databaseHelper).database;
            if (database.isOpen()) {
                ContentValues values = new ContentValues();
                values.put("quiz_id", Integer.valueOf(quizId));
                values.put("user_answer_key", answers);
                database.insert("quiz_user_answers", null, values);
            }
            // QuizResultsActivity gets what it needs to score the attempt itself: the key, passing
            // percent, negative mark, grade type and custom grade, plus a timeup extra of "1" only
            // when time ran out.
            Intent intent = new Intent(QuizActivity.this, QuizResultsActivity.class);
            intent.putExtra("quizId", quiz.getId());
            intent.putExtra("title", quiz.getTitle());
            intent.putExtra("quizKey", quiz.getQuizKey());
            intent.putExtra("minGradeToPass", quiz.getMinPercentToPass());
            intent.putExtra("negativeMark", quiz.getNegativeMarking());
            if (ifTimeIsFinished) {
                intent.putExtra("timeup", "1");
            }
            intent.putExtra("gradeType", quiz.getGradeType());
            intent.putExtra("customGrade", quiz.getCustomGrade());
            intent.putExtra("saveResultOnServer", quiz.getSaveResultsOnServer());
            intent.putExtra("userCanSeeOwnResult", quiz.getUserCanSeeOwnResult());
            // Set to null before leaving so a later onPause does not back up answers that were
            // just submitted; startActivity comes before finishOrRecreate so the results screen
            // opens even when this activity finishes.
            userAnswers = null;
            startActivity(intent);
            finishOrRecreate();
        }
        // the backup is no longer needed once the quiz is submitted
        SQLiteDatabase database = ((DatabaseHelper) session.databaseHelper).database;
        // Reached by the logged-in server path and by the local path.
        if (database.isOpen()) {
            database.delete("quiz_backup", "quiz_id=" + quizId, null);
        }
    }

    /**
     * Fills the starter screen and needs both quiz and questions set. For the icon, a non-blank
     * image value wins over an icon code; with neither, both icon views stay hidden.
     */
    public final void populateQuizInfo() {
        views.actionbarTitle.setText(quiz.getTitle());

        // Quiz Icon
        if (!quiz.getIconImage().trim().equals("")) {
            views.quizStarterQuizIcon.setVisibility(View.GONE);
            views.quizStarterQuizImg.setVisibility(View.VISIBLE);
            AppUtil.loadImage(quizActivityRef, quiz.getIconImage().trim(), views.quizStarterQuizImg, appConfig, isDarkTheme);
        } else if (!quiz.getIconCode().trim().equals("")) {
            views.quizStarterQuizIcon.setVisibility(View.VISIBLE);
            views.quizStarterQuizImg.setVisibility(View.GONE);
            views.quizStarterQuizIcon.setIcon(AppUtil.getIcon(quiz.getIconCode()));
            views.quizStarterQuizIcon.setColorFilter(AppUtil.resolveColor(quizActivityRef, "ff22ff", isDarkTheme, 3), PorterDuff.Mode.SRC_IN);
        } else {
            views.quizStarterQuizIcon.setVisibility(View.GONE);
            views.quizStarterQuizImg.setVisibility(View.GONE);
        }
        // Quiz Icon

        views.quizStarterQuizTitle.setText(quiz.getTitle());

        // Shown only when appText's explain label is non-blank; the text is that label followed by
        // the quiz's own explanation.
        if (!appText.getQuizExplain().trim().equals("")) {
            views.quizStarterQuizExplain.setVisibility(View.VISIBLE);
            views.quizStarterQuizExplain.setText(appText.getQuizExplain() + " " + quiz.getQuizExplain());
        }

        // An inactive quiz keeps a half-transparent start button whose label says it is not
        // active.
        if (quiz.getActive() == 1) {
            views.quizStarterStartBtnText.setText(appText.getQuizStartBtn());
        } else {
            views.quizStarterStartBtnLayout.setAlpha(0.5f);
            views.quizStarterStartBtnText.setText(appText.getQuizIsNotActive());
        }

        // Quiz data shorter than 6 characters after trimming hides the start button, so such a
        // quiz cannot be started from this screen.
        if (quiz.getQuizData().trim().length() < 6) {
            views.quizStarterStartBtnLayout.setVisibility(View.GONE);
        }
        // The start button's click goes to ButtonClickListener code 2.
        views.quizStarterStartBtnLayout.setOnClickListener(new ButtonClickListener(this, 2));

        //auto start
        if (quiz.getAutoStartQuiz() == 1) {
            // With auto start, the access checks run here, before the rest of the starter screen
            // is filled; the remaining steps still run afterwards.
            checkQuizAccess();
        }

        // Answer key button: 2 always shows it; 1 shows it only after an attempt, checked against
        // locally saved answers when times taken is -1 and against the server count otherwise; any
        // other value hides it. The descriptive answers button below follows the same rule, and
        // the result button follows the rule for 1 with no always-show value.
        if (quiz.getUserCanSeeKey() == 2) {
            views.quizStarterShowAnswerKey.setVisibility(View.VISIBLE);
        } else if (quiz.getUserCanSeeKey() == 1) {
            if (quiz.getTimesUserTakenThisQuiz() == -1) {//check local answers
                List<QuizKeyModel> localAnswers = session.getLastUserAnswers(quizId);
                if (localAnswers != null) {
                    views.quizStarterShowAnswerKey.setVisibility(View.VISIBLE);
                } else {
                    views.quizStarterShowAnswerKey.setVisibility(View.GONE);
                }
            } else if (quiz.getTimesUserTakenThisQuiz() > 0) {
                views.quizStarterShowAnswerKey.setVisibility(View.VISIBLE);
            } else {
                views.quizStarterShowAnswerKey.setVisibility(View.GONE);
            }
        } else {
            views.quizStarterShowAnswerKey.setVisibility(View.GONE);
        }

        if (quiz.getUserCanSeeDescriptiveAnswers() == 2) {
            views.quizStarterShowDescriptiveAnswers.setVisibility(View.VISIBLE);
        } else if (quiz.getUserCanSeeDescriptiveAnswers() == 1) {
            if (quiz.getTimesUserTakenThisQuiz() == -1) {//check local answers
                List<QuizKeyModel> localAnswers = session.getLastUserAnswers(quizId);
                if (localAnswers != null) {
                    views.quizStarterShowDescriptiveAnswers.setVisibility(View.VISIBLE);
                } else {
                    views.quizStarterShowDescriptiveAnswers.setVisibility(View.GONE);
                }
            } else if (quiz.getTimesUserTakenThisQuiz() > 0) {
                views.quizStarterShowDescriptiveAnswers.setVisibility(View.VISIBLE);
            } else {
                views.quizStarterShowDescriptiveAnswers.setVisibility(View.GONE);
            }
        } else {
            views.quizStarterShowDescriptiveAnswers.setVisibility(View.GONE);
        }

        if (quiz.getUserCanSeeOwnResult() == 1) {
            if (quiz.getTimesUserTakenThisQuiz() == -1) {//check local answers
                List<QuizKeyModel> localAnswers = session.getLastUserAnswers(quizId);
                if (localAnswers != null) {
                    views.quizStarterShowResult.setVisibility(View.VISIBLE);
                } else {
                    views.quizStarterShowResult.setVisibility(View.GONE);
                }
            } else if (quiz.getTimesUserTakenThisQuiz() > 0) {
                views.quizStarterShowResult.setVisibility(View.VISIBLE);
            } else {
                views.quizStarterShowResult.setVisibility(View.GONE);
            }
        } else {
            views.quizStarterShowResult.setVisibility(View.GONE);
        }

        // Empty quiz data stops here with a message, leaving the duration, minimum grade, question
        // count and already-taken label unset.
        if (quiz.getQuizData().trim().equals("")) {
            AppUtil.showMessage(appConfig, activity, views.rootLayout, "No Question (Quiz Data) Defined!");
            return;
        }

        // A time limit of 0 hides the duration row; otherwise it reads as minutes, for example 30
        // followed by the minutes label, formatted by AppUtil.formatNumber.
        if (quiz.getQuizTimeLimit() == 0) {
            views.quizStarterQuizDurationText.setVisibility(View.GONE);
            views.quizStarterQuizDurationData.setVisibility(View.GONE);
        } else {
            views.quizStarterQuizDurationData.setText(AppUtil.formatNumber(appConfig, quiz.getQuizTimeLimit()) + " " + appText.getMinutes());
        }
        // A minimum of 0 hides the passing-grade row; otherwise the percent is shown in the quiz's
        // grade type.
        if (quiz.getMinPercentToPass() == 0) {
            views.quizStarterQuizMinPercentText.setVisibility(View.GONE);
            views.quizStarterQuizMinPercentData.setVisibility(View.GONE);
        } else {
            int minPercent = quiz.getMinPercentToPass();
            String gradeType = quiz.getGradeType().trim();
            // "iran" maps the percent onto a 0–20 scale by dividing by 5. A minimum of 60 gives
            // 12.0, which has no fraction and prints as "12"; 57 gives 11.4, which has one and is
            // set to two places, printing "11.40".
            if (gradeType.equals("iran")) {
                BigDecimal iranGrade = new BigDecimal((double) minPercent / 5);
                if (iranGrade.stripTrailingZeros().scale() > 0) {
                    iranGrade = iranGrade.setScale(2, RoundingMode.HALF_EVEN);
                }
                views.quizStarterQuizMinPercentData.setText(AppUtil.formatDigits(appConfig, iranGrade.toString()));
            } else if (gradeType.equals("universal")) {
                // "universal" shows the plain percent with a percent sign, for example "60 %".
                views.quizStarterQuizMinPercentData.setText(AppUtil.formatNumber(appConfig, minPercent) + " %");
            } else if (gradeType.equals("custom")) {
                // "custom" parses the quiz's JSON grade list and shows the label
                // AppUtil.getCustomGradeLabel picks for the percent. A blank list, or JSON that
                // fails to parse, shows a message and falls back to the plain percent.
                if ((quiz.getCustomGrade() != null) && (!quiz.getCustomGrade().trim().equals(""))) {
                    try {
                        List<QuizCustomGrade> customGrades = QuizCustomGrade.fromJsonArray(quiz.getCustomGrade());
                        views.quizStarterQuizMinPercentData.setText(AppUtil.getCustomGradeLabel(minPercent, customGrades));
                    } catch (Exception e) {
                        AppUtil.showMessage(appConfig, activity, views.rootLayout, "Quiz Custom Grade has Wrong Json!");
                        views.quizStarterQuizMinPercentData.setText(String.valueOf(minPercent) + " %");
                    }
                } else {
                    AppUtil.showMessage(appConfig, activity, views.rootLayout, "Quiz Custom Grade Is Empty!");
                    views.quizStarterQuizMinPercentData.setText(String.valueOf(minPercent) + " %");
                }
            } else {
                // Any other grade type only shows a message and leaves the minimum-grade text as
                // it was.
                AppUtil.showMessage(appConfig, activity, views.rootLayout, "Quiz Grade Type is Not Supported [" + quiz.getGradeType().trim() + "]");
            }
        }

        // questions must be non-null here; its size becomes the question count.
        String questionCount = AppUtil.formatNumber(appConfig, questions.size());
        views.quizStarterQuestionCountData.setText(questionCount);

        // With -1, the quiz_user_answers rows for this quiz are counted, or 0 when the database is
        // closed; with a positive server count, that count is used. One attempt uses the singular
        // text, and more use the N-times text, for example 3 formatted into it. Zero leaves the
        // label hidden.
        if (quiz.getTimesUserTakenThisQuiz() == -1) {
            //check local answers
            SQLiteDatabase database = ((DatabaseHelper) session.databaseHelper).database;
            int localAnswerCount;
            if (database.isOpen()) {
                Cursor cursor = database.rawQuery("select * from quiz_user_answers where quiz_id = " + quizId, null);
                localAnswerCount = cursor.getCount();
                cursor.close();
            } else {
                localAnswerCount = 0;
            }
            if (localAnswerCount > 0) {
                views.quizStarterYouAlreadyTakenThisQuiz.setVisibility(View.VISIBLE);
                if (localAnswerCount == 1) {
                    views.quizStarterYouAlreadyTakenThisQuiz.setText(appText.getYouAlreadyTakenThisQuiz());
                } else {
                    String n = String.format(appText.getYouAlreadyTakenThisQuizNTimes(), localAnswerCount);
                    views.quizStarterYouAlreadyTakenThisQuiz.setText(AppUtil.formatDigits(appConfig, n));
                }
            }
        } else if (quiz.getTimesUserTakenThisQuiz() > 0) {
            views.quizStarterYouAlreadyTakenThisQuiz.setVisibility(View.VISIBLE);
            if (quiz.getTimesUserTakenThisQuiz() == 1) {
                views.quizStarterYouAlreadyTakenThisQuiz.setText(appText.getYouAlreadyTakenThisQuiz());
            } else {
                String n = String.format(appText.getYouAlreadyTakenThisQuizNTimes(), quiz.getTimesUserTakenThisQuiz());
                views.quizStarterYouAlreadyTakenThisQuiz.setText(AppUtil.formatDigits(appConfig, n));
            }
        }

        // The answer key, descriptive answers and result buttons get ButtonClickListener codes 3,
        // 4 and 5; the listeners are set even on buttons hidden above.
        views.quizStarterShowAnswerKey.setOnClickListener(new ButtonClickListener(this, 3));

        views.quizStarterShowDescriptiveAnswers.setOnClickListener(new ButtonClickListener(this, 4));

        views.quizStarterShowResult.setOnClickListener(new ButtonClickListener(this, 5));


    }

    /**
     * Prepares the question screen. For a quiz saved on the server, the overlay shows the starting
     * text and a start_quiz request is sent, with its reply going to the QuizClickListener built
     * with code 1; startTimer is not called on this path. A local quiz starts the timer at once.
     */
    public final void setupViews() {

        if (quiz.getSaveResultsOnServer() == 1) {

            views.startEndQuizLoadingRoot.setVisibility(View.VISIBLE);
            views.startEndQuizLoadingRetry.setVisibility(View.GONE);
            views.startEndQuizLoading.setVisibility(View.VISIBLE);
            views.startEndQuizErrorClose.setVisibility(View.GONE);
            views.startEndQuizLoadingText.setText(appText.getStartingQuiz());
            views.timerText.setText("");
            views.floatingTimerText.setText("");

            // ask the server to start this quiz for the current user
            String quizIdText = String.valueOf(quizId);
            String userId = session.getUserId();
            // The start listener is stored on onlineDao before the request is enqueued, so it is
            // in place when the reply is handled.
            onlineDao.startQuizListener = new QuizClickListener(QuizActivity.this, 1);
            HashMap requestParams = RequestHelper.createParams("packagename", "app.example", "user_id", userId);
            requestParams.put("id", quizIdText);
            MajorRequestJson requestJson = new MajorRequestJson(onlineDao.apiKey, "Quiz", "start_quiz", requestParams);
            RequestHelper.enqueue(onlineDao, 10, onlineDao.api.send(requestJson));
        } else {
            startTimer();
        }

        // With the action bar hidden, the floating timer is the only timer. Otherwise the action
        // bar shows, the fragment container gets a 60 dp top margin so questions start below it,
        // the counter reads 0 of N answered, and the floating timer is hidden.
        if (appConfig.getQuizActivityHideActionbar().trim().equals("1")) {
            views.actionbar.setVisibility(View.GONE);
        } else {
            views.actionbar.setVisibility(View.VISIBLE);
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, AppUtil.dpToPx(60), 0, 0);
            views.quizHostingFragment.setLayoutParams(params);
            views.questionAnswerCounter.setText(AppUtil.formatDigits(appConfig, String.format(appText.getXOfYQuestionsAnswered(), 0, questions.size())));
            views.floatingTimerContainer.setVisibility(View.GONE);
        }

        // When enabled, the answered-progress bar starts at weight 0, so it begins empty;
        // otherwise it is hidden.
        if (appConfig.getQuizAnsweredProgressbarActive().trim().equals("1")) {
            views.quizProgress.setBackgroundColor(AppUtil.parseColor(appConfig.getQuizAnsweredProgressbarColor()));
            LinearLayout.LayoutParams theParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            theParam.weight = 0;
            views.quizProgress.setLayoutParams(theParam);
        } else {
            views.quizProgress.setVisibility(View.GONE);
        }

        // When the timer progress bar is disabled, the action bar's bar card is hidden and so is
        // the whole floating timer container, its text included.
        if (appConfig.getQuizTimerProgressbarActive().trim().equals("1")) {
            views.timerProgressbarCard.setCardBackgroundColor(AppUtil.parseColor(appConfig.getQuizTimerProgressbarBacgroundColor()));
            views.timerProgressbar.setBackgroundColor(AppUtil.parseColor(appConfig.getQuizTimerProgressbarColor()));
            views.floatingTimerProgressbarCard.setCardBackgroundColor(AppUtil.parseColor(appConfig.getQuizTimerProgressbarBacgroundColor()));
            views.floatingTimerProgressbar.setBackgroundColor(AppUtil.parseColor(appConfig.getQuizTimerProgressbarColor()));
        } else {
            views.timerProgressbarCard.setVisibility(View.GONE);
            views.floatingTimerContainer.setVisibility(View.GONE);
        }


        views.nextCard.setRadius(AppUtil.dpToPx(AppUtil.parseInt(15, appConfig.getAppEnvironmentCardRadius())));
        views.prevoiusCard.setRadius(AppUtil.dpToPx(AppUtil.parseInt(15, appConfig.getAppEnvironmentCardRadius())));

        views.nextButton.setBackgroundColor(AppUtil.parseColor(appConfig.getNextQuestionBackgroundColor()));
        views.previousButton.setBackgroundColor(AppUtil.parseColor(appConfig.getPreviousQuestionBackgroundColor()));

        WindowStyler.applyFont(appConfig, appFont, true, views.nextButtonText);
        WindowStyler.applyFont(appConfig, appFont, true, views.previousButtonText);
        views.nextButtonText.setText(appText.getJumpToNextQuestion());
        views.previousButtonText.setText(appText.getJumpToPreviousQuestion());
        WindowStyler.applyButtonTextColor(appConfig, views.nextButtonText);
        WindowStyler.applyButtonTextColor(appConfig, views.previousButtonText);

        views.nextButtonIcon.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
        views.previousButtonIcon.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);

        // Hiding the previous card when going back is prevented allows forward moves only; the
        // next button stays.
        if (quiz.getPreventUserToGoBack() == 1) {
            views.prevoiusCard.setVisibility(View.GONE);
        }

        views.nextButtonIcon.setIcon(AppUtil.getIcon(appConfig.getNextQuestionIconCode()));
        views.previousButtonIcon.setIcon(AppUtil.getIcon(appConfig.getPreviousQuestionIconCode()));

        // Navigation clicks go to NavButtonListener with code 0 for next and 1 for previous.
        views.nextButton.setOnClickListener(new NavButtonListener(QuizActivity.this, 0));
        views.previousButton.setOnClickListener(new NavButtonListener(QuizActivity.this, 1));

        // Auto start, prevented going back, or a disabled question list each begin at question 0;
        // the quiz opens on ListOfQuestionsFragment only when going back is allowed and the list
        // is enabled.
        if (quiz.getAutoStartQuiz() == 1) {
            SingleQuestionFragment singleQuestionFragment = new SingleQuestionFragment();
            singleQuestionFragment.questionIndex = 0;
            replaceFragment(activity, singleQuestionFragment, "SingleQuestion");
        } else {
            if (quiz.getPreventUserToGoBack() == 1) {
                SingleQuestionFragment singleQuestionFragment = new SingleQuestionFragment();
                singleQuestionFragment.questionIndex = 0;
                replaceFragment(activity, singleQuestionFragment, "SingleQuestion");
            } else {
                if (quiz.getUserCanSeeListOfQuestions() == 0) {
                    SingleQuestionFragment singleQuestionFragment = new SingleQuestionFragment();
                    singleQuestionFragment.questionIndex = 0;
                    replaceFragment(activity, singleQuestionFragment, "SingleQuestion");
                } else {
                    ListOfQuestionsFragment listOfQuestionsFragment = new ListOfQuestionsFragment();
                    replaceFragment(activity, listOfQuestionsFragment, "ListOfQuestionsFragment");
                }
            }
        }
    }


}
