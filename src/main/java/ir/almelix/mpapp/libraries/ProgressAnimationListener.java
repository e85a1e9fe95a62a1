/*
 * On each animation frame, shows the animated value as a rounded percentage and uses the unrounded
 * value as the bar's layout weight, so the text and the bar move together.
 */
package ir.almelix.mpapp.libraries;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final FormViewContext form;
    public final TextView percentText;
    public final View bar;

    public ProgressAnimationListener(FormViewContext formViewContext, TextView textView, View view) {
        this.form = formViewContext;
        this.percentText = textView;
        this.bar = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values. A value of 42.6 shows as 43% with digits
        // formatted for the app environment, while the weight stays 42.6.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        int round = Math.round(floatValue);
        StringBuilder sb = new StringBuilder();
        sb.append(AppUtil.formatNumber(this.form.appEnvironment, round));
        sb.append("%");
        this.percentText.setText(sb.toString());
        View view = this.bar;
        // The bar must sit in a LinearLayout, or this cast fails.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.weight = floatValue;
        view.setLayoutParams(layoutParams);
    }
}
