/*
 * A `SwitchCompat` whose text, background, thumb and track follow the active skin. The constructor
 * sets up the text and background helpers from the layout attributes, records the thumb and track
 * resource ids, then calls `applySkin` once. Every later `applySkin` call runs the helpers again
 * and reloads the thumb and track drawables through the skin resources, using the ids stored at
 * construction.
 */
package com.yy.autokey.skin.support.SwitchCompat.widget;

import static skin.support.widget.SkinCompatHelper.INVALID_ID;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.R;
import androidx.appcompat.widget.SwitchCompat;

import com.vise.log.ViseLog;

import skin.support.content.res.SkinCompatVectorResources;
import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatTextHelper;

public class SkinCompatSwitchCompat extends SwitchCompat implements SkinCompatSupportable {

    /**
     * Resource ids taken from the layout. `INVALID_ID` means none was given, and `applySkin` then
     * leaves that drawable as `SwitchCompat` set it.
     */
    private int mThumbResId = INVALID_ID;
    private int mTrackResId = INVALID_ID;

    private SkinCompatTextHelper mTextHelper;
    private SkinCompatBackgroundHelper mBackgroundTintHelper;

    private int mDefaultTrackResId = INVALID_ID;
    private int mDefaultTintResId = INVALID_ID;


    /**
     * This constructor builds no helpers and reads no ids, so `applySkin` would skip text and
     * background and find both ids still `INVALID_ID`; it is also never called here.
     */
    public SkinCompatSwitchCompat(Context context) {
        super(context);
    }

    public SkinCompatSwitchCompat(Context context, AttributeSet attrs) {
        // Passing `switchStyle` lets the theme's switch style supply values that the layout leaves
        // out.
        this(context, attrs, R.attr.switchStyle);
    }

    public SkinCompatSwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        ViseLog.i("SkinCompatSwitchCompat: ----");
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);

        mTextHelper = SkinCompatTextHelper.create(this);
        mTextHelper.loadFromAttributes(attrs, defStyleAttr);

        // `Widget_AppCompat_CompoundButton_Switch` is the fallback style, used when neither the
        // attributes nor the theme style set thumb or track.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchCompat, defStyleAttr,
                R.style.Widget_AppCompat_CompoundButton_Switch);

        // The `finally` recycles the `TypedArray` even if reading an id throws.
        try {
            if (typedArray.hasValue(R.styleable.SwitchCompat_android_thumb)) {
                mThumbResId = typedArray.getResourceId(R.styleable.SwitchCompat_android_thumb, INVALID_ID);
            }

            if (typedArray.hasValue(R.styleable.SwitchCompat_track)) {
                mTrackResId = typedArray.getResourceId(R.styleable.SwitchCompat_track, INVALID_ID);
            }

        } finally {
            typedArray.recycle();
        }

        // The first call makes the initial drawables come from the skin that is active now, not
        // only from the app's own resources.
        applySkin();
    }

    private void applyThumbResource() {
        // The checked id is stored back, so if `checkResourceId` rejects it as `INVALID_ID`, this
        // and every later `applySkin` call skip the thumb.
        mThumbResId = SkinCompatHelper.checkResourceId(mThumbResId);
        if (mThumbResId != INVALID_ID) {

            // `getDrawableCompat` resolves the id against the active skin's resources, so the same
            // id gives the skinned drawable after a skin switch.
            Drawable indicator = SkinCompatVectorResources.getDrawableCompat(getContext(), mThumbResId);

            setThumbDrawable(indicator  );

        }
    }

    private void applyTrackResource() {
        mTrackResId = SkinCompatHelper.checkResourceId(mTrackResId);
        if (mTrackResId != INVALID_ID) {
            setTrackDrawable(SkinCompatVectorResources.getDrawableCompat(getContext(), mTrackResId));
        }



    }

    @Override
    public void applySkin() {
        // The helpers are null when the one-argument constructor was used, hence these checks.
        if (mTextHelper != null) {
            mTextHelper.applySkin();
        }
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySkin();
        }



        applyThumbResource();
        applyTrackResource();



    }


    /**
     * Returns the resource id behind the theme's `colorPrimary`, or 0 when the theme does not
     * define it; `TypedValue.resourceId` is also 0 when the attribute resolves to a literal colour
     * rather than a resource.
     */
    private int resolveColorPrimary() {

        TypedValue value = new TypedValue();
        if (!getContext().getTheme().resolveAttribute(R.attr.colorPrimary, value, true)) {
            return 0;
        }
        return value.resourceId;
    }


}
