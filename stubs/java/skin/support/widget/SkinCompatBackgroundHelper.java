// Stand-in for the skin-support library (not served by any registry): keeps a view's background
// resource and sets it again on applySkin.
package skin.support.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import skin.support.content.res.SkinCompatVectorResources;

public class SkinCompatBackgroundHelper {
    private final View view;
    private int backgroundResId = SkinCompatHelper.INVALID_ID;

    public SkinCompatBackgroundHelper(View view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.background}, defStyleAttr, 0);
        try {
            backgroundResId = a.getResourceId(0, SkinCompatHelper.INVALID_ID);
        } finally {
            a.recycle();
        }
    }

    public void applySkin() {
        backgroundResId = SkinCompatHelper.checkResourceId(backgroundResId);
        if (backgroundResId != SkinCompatHelper.INVALID_ID) {
            view.setBackground(SkinCompatVectorResources.getDrawableCompat(view.getContext(), backgroundResId));
        }
    }
}
