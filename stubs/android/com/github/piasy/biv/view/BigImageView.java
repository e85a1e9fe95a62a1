package com.github.piasy.biv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for BigImageView (com.github.piasy), which no registry here serves: a plain frame, all the layout needs. */
public class BigImageView extends FrameLayout {

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
