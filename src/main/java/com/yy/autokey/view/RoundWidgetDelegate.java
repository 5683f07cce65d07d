package com.yy.autokey.view;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.yy.autokey.R;

/**
 * The background of the Round* views from their rl_* attributes: a solid or gradient fill, corner
 * radii and a stroke. The attributes are looked up by name: Debian's aapt numbers attrs as its first
 * type, so they don't keep the ids that R.java's styleable arrays hold (the indexes still apply).
 */
final class RoundWidgetDelegate {

    private static final String[] ATTRS = {"rl_backgroundColor", "rl_centerColor", "rl_endColor",
            "rl_gradient_orientation", "rl_gradient_type", "rl_radius", "rl_radius_left_bottom",
            "rl_radius_left_top", "rl_radius_right_bottom", "rl_radius_right_top", "rl_startColor",
            "rl_stroke_color", "rl_stroke_width"};

    private RoundWidgetDelegate() {
    }

    static void applyBackground(View view, AttributeSet attrs) {
        int[] ids = new int[ATTRS.length];
        for (int i = 0; i < ATTRS.length; i++) {
            ids[i] = view.getResources().getIdentifier(ATTRS[i], "attr", view.getContext().getPackageName());
        }
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, ids);
        GradientDrawable drawable = new GradientDrawable();
        int start = a.getColor(R.styleable.RoundWidgetDelegate_rl_startColor, 0);
        int end = a.getColor(R.styleable.RoundWidgetDelegate_rl_endColor, 0);
        if (start != 0 || end != 0) {
            int center = a.getColor(R.styleable.RoundWidgetDelegate_rl_centerColor, 0);
            drawable.setColors(center != 0 ? new int[] {start, center, end} : new int[] {start, end});
            drawable.setGradientType(a.getInt(R.styleable.RoundWidgetDelegate_rl_gradient_type, GradientDrawable.LINEAR_GRADIENT));
            drawable.setOrientation(GradientDrawable.Orientation.values()[
                    a.getInt(R.styleable.RoundWidgetDelegate_rl_gradient_orientation, 6)]);
        } else {
            drawable.setColor(a.getColor(R.styleable.RoundWidgetDelegate_rl_backgroundColor, 0));
        }
        float radius = a.getDimension(R.styleable.RoundWidgetDelegate_rl_radius, 0);
        float lt = a.getDimension(R.styleable.RoundWidgetDelegate_rl_radius_left_top, radius);
        float rt = a.getDimension(R.styleable.RoundWidgetDelegate_rl_radius_right_top, radius);
        float rb = a.getDimension(R.styleable.RoundWidgetDelegate_rl_radius_right_bottom, radius);
        float lb = a.getDimension(R.styleable.RoundWidgetDelegate_rl_radius_left_bottom, radius);
        drawable.setCornerRadii(new float[] {lt, lt, rt, rt, rb, rb, lb, lb});
        drawable.setStroke(a.getDimensionPixelSize(R.styleable.RoundWidgetDelegate_rl_stroke_width, 0),
                a.getColor(R.styleable.RoundWidgetDelegate_rl_stroke_color, 0));
        a.recycle();
        view.setBackground(drawable);
    }
}
