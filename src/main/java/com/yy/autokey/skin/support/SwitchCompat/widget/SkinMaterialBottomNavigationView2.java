/*
 * Bottom navigation view from the skin library with an extra background helper of its own. The
 * constructor loads the background attributes into that helper and applies them once. Each later
 * skin change re-applies the background through `applySkin`. The override does not call
 * `super.applySkin`, so this class's own `applySkin` does nothing beyond the background.
 */
package com.yy.autokey.skin.support.SwitchCompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vise.log.ViseLog;

import skin.support.design.widget.SkinMaterialBottomNavigationView;
import skin.support.widget.SkinCompatBackgroundHelper;

public class SkinMaterialBottomNavigationView2 extends SkinMaterialBottomNavigationView {
    private int mBackgroundResId = 0;

    /**
     * A field initializer runs only after the super constructor returns, so any `applySkin` call
     * made during super construction sees this field as null, which the check in `applySkin`
     * guards.
     */
    private SkinCompatBackgroundHelper mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);

    public SkinMaterialBottomNavigationView2(@NonNull Context context) {
        // Shorter constructors chain to the three-argument one with null attributes and a
        // `defStyleAttr` of 0.
        this(context, null);
    }

    public SkinMaterialBottomNavigationView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinMaterialBottomNavigationView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Loading happens after `super()` because only then does the helper field exist.
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
        applySkin();
    }

    @Override
    public void applySkin() {
        if (mBackgroundTintHelper != null) {
            ViseLog.i("SkinMaterialBottomNavigationView2: ----mBackgroundTintHelper");
            mBackgroundTintHelper.applySkin();
        }
    }
}
