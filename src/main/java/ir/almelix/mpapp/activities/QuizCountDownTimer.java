package ir.almelix.mpapp.activities;

import android.os.CountDownTimer;
import android.widget.LinearLayout;

import ir.almelix.mpapp.libraries.AppUtil;

/**
 * The quiz's time: each second it shows the time left and shrinks both time bars to the part
 * left of totalMillis; when time is up it submits the quiz as timed out.
 */
public final class QuizCountDownTimer extends CountDownTimer {

    public final QuizActivity activity;
    public final long totalMillis;

    public QuizCountDownTimer(QuizActivity activity, long millisInFuture, long totalMillis) {
        super(millisInFuture, 1000);
        this.activity = activity;
        this.totalMillis = totalMillis;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        CharSequence time = AppUtil.formatRemainingTime(activity.appConfig, millisUntilFinished);
        activity.views.timerText.setText(time);
        activity.views.floatingTimerText.setText(time);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.views.timerProgressbar.getLayoutParams();
        params.weight = 100f * millisUntilFinished / totalMillis;
        activity.views.timerProgressbar.setLayoutParams(params);
        activity.views.floatingTimerProgressbar.setLayoutParams(params);
    }

    @Override
    public void onFinish() {
        onTick(0);
        activity.submitQuiz(true);
    }
}
