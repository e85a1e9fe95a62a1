/*
 * Holds the quiz screen's views as final fields. Unlike the other view classes, it neither
 * inflates a layout nor looks up ids: every view is passed in ready-made, so whatever builds it
 * must find each view first. The fields are grouped by widget type. The constructor takes them in
 * one fixed order, rootView first and the rest alphabetical, and assigns each to the field of the
 * same name. Nothing here checks for null, so a view the caller did not find stays null until it
 * is used.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.github.piasy.biv.view.BigImageView;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/** The views of activity_quiz: the root, then each id in alphabetical order (the root is root_layout). */
public final class QuizActivityViews {

    /**
     * The FrameLayouts. rootView and rootLayout are two separate fields of the same type, so code
     * that needs the outer view must pick one of them explicitly.
     */
    public final FrameLayout rootView, floatingTimerContainer, quizHostingFragment, quizStarterView,
            rootLayout, timerContainer;
    /**
     * The LinearLayouts, among them nextButton and previousButton. These are typed as layouts, not
     * Button, and their labels and icons are the separate nextButtonText, nextButtonIcon,
     * previousButtonText and previousButtonIcon fields.
     */
    public final LinearLayout actionbar, floatingTimerProgressbar, imageZoomRoot, loadingView, nextButton,
            previousButton, quizProgress, quizStarterStartBtnLayout, startEndQuizLoadingBackground,
            startEndQuizLoadingRoot, timerProgressbar;
    /**
     * The twenty-one TextViews. For the starter's question count, duration and minimum percent
     * there are separate ...Text and ...Data views, each set on its own.
     */
    public final TextView actionbarTitle, floatingTimerText, nextButtonText, previousButtonText,
            questionAnswerCounter, quizStarterQuestionCountData, quizStarterQuestionCountText,
            quizStarterQuizDurationData, quizStarterQuizDurationText, quizStarterQuizExplain,
            quizStarterQuizMinPercentData, quizStarterQuizMinPercentText, quizStarterQuizTitle,
            quizStarterShowAnswerKey, quizStarterShowDescriptiveAnswers, quizStarterShowResult,
            quizStarterStartBtnText, quizStarterYouAlreadyTakenThisQuiz, startEndQuizLoadingRetry,
            startEndQuizLoadingText, timerText;
    /**
     * Iconics library icon views for the timers, the navigation buttons, the starter, and the
     * close controls of the image zoom and the error.
     */
    public final IconicsImageView floatingTimerIcon, imageZoomClose, nextButtonIcon, previousButtonIcon,
            quizStarterBackIcon, quizStarterQuizIcon, startEndQuizErrorClose, timerIcon;
    /**
     * CardViews paired by name with the two timer progress bars and the next and previous buttons.
     */
    public final CardView floatingTimerProgressbarCard, nextCard, prevoiusCard, timerProgressbarCard;
    /**
     * Two image views named for image zoom: a BigImageView from the Piasy library and a plain
     * ImageView, kept as separate fields.
     */
    public final BigImageView imageZoomBigimageview;
    public final ImageView imageZoomImageview, quizStarterQuizImg;
    /**
     * Two AVLoadingIndicatorView spinners, loading and startEndQuizLoading, which are separate
     * views.
     */
    public final AVLoadingIndicatorView loading, startEndQuizLoading;
    public final RelativeLayout quizBottomNavigation;
    public final CoordinatorLayout quizHostingView;

    /**
     * Arguments are matched by position only. Many neighbours share a type, so a call that swaps
     * two TextViews, or rootView and rootLayout, still compiles and binds the wrong view to a
     * field. A new view's parameter belongs at its alphabetical place, and every call must follow
     * that order.
     */
    public QuizActivityViews(FrameLayout rootView, LinearLayout actionbar, TextView actionbarTitle,
            FrameLayout floatingTimerContainer, IconicsImageView floatingTimerIcon,
            LinearLayout floatingTimerProgressbar, CardView floatingTimerProgressbarCard,
            TextView floatingTimerText, BigImageView imageZoomBigimageview, IconicsImageView imageZoomClose,
            ImageView imageZoomImageview, LinearLayout imageZoomRoot, AVLoadingIndicatorView loading,
            LinearLayout loadingView, LinearLayout nextButton, IconicsImageView nextButtonIcon,
            TextView nextButtonText, CardView nextCard, LinearLayout previousButton,
            IconicsImageView previousButtonIcon, TextView previousButtonText, CardView prevoiusCard,
            TextView questionAnswerCounter, RelativeLayout quizBottomNavigation,
            FrameLayout quizHostingFragment, CoordinatorLayout quizHostingView, LinearLayout quizProgress,
            IconicsImageView quizStarterBackIcon, TextView quizStarterQuestionCountData,
            TextView quizStarterQuestionCountText, TextView quizStarterQuizDurationData,
            TextView quizStarterQuizDurationText, TextView quizStarterQuizExplain,
            IconicsImageView quizStarterQuizIcon, ImageView quizStarterQuizImg,
            TextView quizStarterQuizMinPercentData, TextView quizStarterQuizMinPercentText,
            TextView quizStarterQuizTitle, TextView quizStarterShowAnswerKey,
            TextView quizStarterShowDescriptiveAnswers, TextView quizStarterShowResult,
            LinearLayout quizStarterStartBtnLayout, TextView quizStarterStartBtnText,
            FrameLayout quizStarterView, TextView quizStarterYouAlreadyTakenThisQuiz, FrameLayout rootLayout,
            IconicsImageView startEndQuizErrorClose, AVLoadingIndicatorView startEndQuizLoading,
            LinearLayout startEndQuizLoadingBackground, TextView startEndQuizLoadingRetry,
            LinearLayout startEndQuizLoadingRoot, TextView startEndQuizLoadingText, FrameLayout timerContainer,
            IconicsImageView timerIcon, LinearLayout timerProgressbar, CardView timerProgressbarCard,
            TextView timerText) {
        // rootView is set first, then each field from its like-named parameter in the same
        // alphabetical order as the list. Every field is final, so each must be assigned exactly
        // once here or the class does not compile.
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.floatingTimerContainer = floatingTimerContainer;
        this.floatingTimerIcon = floatingTimerIcon;
        this.floatingTimerProgressbar = floatingTimerProgressbar;
        this.floatingTimerProgressbarCard = floatingTimerProgressbarCard;
        this.floatingTimerText = floatingTimerText;
        this.imageZoomBigimageview = imageZoomBigimageview;
        this.imageZoomClose = imageZoomClose;
        this.imageZoomImageview = imageZoomImageview;
        this.imageZoomRoot = imageZoomRoot;
        // loading is assigned among the other l names, apart from startEndQuizLoading.
        this.loading = loading;
        this.loadingView = loadingView;
        this.nextButton = nextButton;
        this.nextButtonIcon = nextButtonIcon;
        this.nextButtonText = nextButtonText;
        this.nextCard = nextCard;
        this.previousButton = previousButton;
        this.previousButtonIcon = previousButtonIcon;
        this.previousButtonText = previousButtonText;
        this.prevoiusCard = prevoiusCard;
        this.questionAnswerCounter = questionAnswerCounter;
        // quizBottomNavigation is the only RelativeLayout and quizHostingView the only
        // CoordinatorLayout. The views the caller passes must be of those exact types.
        this.quizBottomNavigation = quizBottomNavigation;
        this.quizHostingFragment = quizHostingFragment;
        this.quizHostingView = quizHostingView;
        this.quizProgress = quizProgress;
        this.quizStarterBackIcon = quizStarterBackIcon;
        this.quizStarterQuestionCountData = quizStarterQuestionCountData;
        this.quizStarterQuestionCountText = quizStarterQuestionCountText;
        this.quizStarterQuizDurationData = quizStarterQuizDurationData;
        this.quizStarterQuizDurationText = quizStarterQuizDurationText;
        this.quizStarterQuizExplain = quizStarterQuizExplain;
        this.quizStarterQuizIcon = quizStarterQuizIcon;
        this.quizStarterQuizImg = quizStarterQuizImg;
        this.quizStarterQuizMinPercentData = quizStarterQuizMinPercentData;
        this.quizStarterQuizMinPercentText = quizStarterQuizMinPercentText;
        this.quizStarterQuizTitle = quizStarterQuizTitle;
        this.quizStarterShowAnswerKey = quizStarterShowAnswerKey;
        this.quizStarterShowDescriptiveAnswers = quizStarterShowDescriptiveAnswers;
        this.quizStarterShowResult = quizStarterShowResult;
        this.quizStarterStartBtnLayout = quizStarterStartBtnLayout;
        this.quizStarterStartBtnText = quizStarterStartBtnText;
        this.quizStarterView = quizStarterView;
        this.quizStarterYouAlreadyTakenThisQuiz = quizStarterYouAlreadyTakenThisQuiz;
        // rootLayout is assigned at its alphabetical place, well after rootView. Both are
        // FrameLayouts, so passing one for the other would not be caught by the compiler.
        this.rootLayout = rootLayout;
        this.startEndQuizErrorClose = startEndQuizErrorClose;
        this.startEndQuizLoading = startEndQuizLoading;
        this.startEndQuizLoadingBackground = startEndQuizLoadingBackground;
        this.startEndQuizLoadingRetry = startEndQuizLoadingRetry;
        this.startEndQuizLoadingRoot = startEndQuizLoadingRoot;
        this.startEndQuizLoadingText = startEndQuizLoadingText;
        this.timerContainer = timerContainer;
        this.timerIcon = timerIcon;
        this.timerProgressbar = timerProgressbar;
        this.timerProgressbarCard = timerProgressbarCard;
        this.timerText = timerText;
    }
}
