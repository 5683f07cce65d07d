package com.yy.autokey.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yy.autokey.R;

/**
 * Loads skin pictures into image views, centre-cropped.
 */
public class GlideHelper {
    /** A skin cover at the given size. */
    public static void showSquareViewForWithFixCenter(Context context, String url, ImageView view, int width, int height) {
        Glide.with(context).load(url).override(width, height).centerCrop().into(view);
    }

    /** The default skin's cover, which is built in. */
    public static void showSquareViewForWithFixCenter_defaultImg(Context context, ImageView view, int width, int height) {
        Glide.with(context).load(R.mipmap.ic_skin_default).override(width, height).centerCrop().into(view);
    }

    /** A large picture of the skin detail page, at the view's size. */
    public static void showSquareViewForLargeWithFixCenter_skinDetail(Context context, String url, ImageView view) {
        Glide.with(context).load(url).centerCrop().into(view);
    }
}
