/*
 * Drives a countdown display on a card. It updates the card's title text once per second with the
 * remaining time and sets it to a zeroed time when the countdown ends.
 */
package ir.almelix.mpapp.libraries;

import android.os.CountDownTimer;

import app.ui.binding.CardBinding;

public final class ResendCountdownTimer extends CountDownTimer {

    public final FormViewContext context;
    public final CardBinding countdownHolder;

    public ResendCountdownTimer(FormViewContext context, long time, CardBinding countdownHolder) {
        // time is the total duration in milliseconds, and 1000 ms sets the tick interval.
        super(time, 1000L);
        this.context = context;
        this.countdownHolder = countdownHolder;
    }

    @Override
    public final void onFinish() {
        // Any exception while updating the text is caught and ignored, so a failed update ends
        // silently.
        try {
            CardBinding countdownHolder = this.countdownHolder;
            FormViewContext context = this.context;

            countdownHolder.titleText.setText(AppUtil.formatDigits(context.appEnvironment, "00 : 00 : 00"));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        try {
            countdownHolder.titleText.setText(AppUtil.formatRemainingTime(context.appEnvironment, millisUntilFinished));
        } catch (Exception e) {
        }
    }
}
