package com.github.piasy.biv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for BigImageView (com.github.piasy), which no registry here serves: only what the
 * quiz layout needs, a plain frame; the zoomed image shows in the layout's ImageView.
 */
public class BigImageView extends FrameLayout {

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
