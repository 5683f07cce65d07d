package com.yy.autokey.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout whose background comes from the rl_* attributes (fill, corners, stroke).
 */
public class RoundConstraintLayout extends ConstraintLayout {

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        RoundWidgetDelegate.applyBackground(this, attrs);
    }
}
