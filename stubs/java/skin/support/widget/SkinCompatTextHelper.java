// Stand-in for the skin-support library (not served by any registry): keeps a text view's text
// colour resource and sets it again on applySkin.
package skin.support.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

public class SkinCompatTextHelper {
    private final TextView view;
    private int textColorResId = SkinCompatHelper.INVALID_ID;

    private SkinCompatTextHelper(TextView view) {
        this.view = view;
    }

    public static SkinCompatTextHelper create(TextView view) {
        return new SkinCompatTextHelper(view);
    }

    /**
     * Only android:textColor is kept and re-applied here; the library's helper also keeps the hint
     * colour and the compound drawables.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor}, defStyleAttr, 0);
        try {
            textColorResId = a.getResourceId(0, SkinCompatHelper.INVALID_ID);
        } finally {
            a.recycle();
        }
    }

    public void applySkin() {
        textColorResId = SkinCompatHelper.checkResourceId(textColorResId);
        if (textColorResId != SkinCompatHelper.INVALID_ID) {
            view.setTextColor(AppCompatResources.getColorStateList(view.getContext(), textColorResId));
        }
    }
}
