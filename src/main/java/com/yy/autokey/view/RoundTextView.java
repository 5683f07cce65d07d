package com.yy.autokey.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose background comes from the rl_* attributes (fill, corners, stroke).
 */
public class RoundTextView extends AppCompatTextView {

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RoundWidgetDelegate.applyBackground(this, attrs);
    }
}
