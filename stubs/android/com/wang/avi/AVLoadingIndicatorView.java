package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for AVLoadingIndicatorView (com.wang.avi), which no registry here serves: only the
 * members the app calls. It draws three still dots in the indicator colour; the named animation
 * is kept but not played.
 */
public class AVLoadingIndicatorView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String indicator = "";

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF757575);
    }

    public void setIndicator(String indicator) {
        this.indicator = indicator;
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth() / 8f, getHeight() / 2f);
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(getWidth() * i / 4f, getHeight() / 2f, r, paint);
        }
    }
}
