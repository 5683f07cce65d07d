/*
 * Shows Android toasts, short or long, from a string resource or a piece of text, optionally
 * centered on screen. Every method that takes a context returns without showing anything when the
 * context is null. Most methods build a new toast on each call, so quick repeated calls can stack
 * up several messages. The "once" methods keep toasts in three static fields instead: mToast is
 * rebuilt on each call, while mToast2 and mToast3 are made once and later only get new text.
 * cancelToastForOnce hides whichever of those three exist.
 */
package com.yy.base.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastCommon {
    /**
     * Written only by showToastInCenter_once, which replaces it on every call after cancelling the
     * previous one.
     */
    private static Toast mToast;
    /**
     * Shared by showToastInCenter_once2 and showToastInCenter_once2_long, so whichever of them
     * runs first sets its duration and gravity. Later calls from either method only change the
     * text.
     */
    private static Toast mToast2;
    private static Toast mToast3;

    public static void makeText(Context context, int resId) {
        if (context == null) return;
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setText(context.getString(resId));
        toast.show();
    }

    public static void makeText(Context context, int resId, Object... args) {
        if (context == null) return;
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        // The args fill the format placeholders of the resource string, because getString(resId,
        // args) formats it the way String.format does.
        toast.setText(context.getString(resId, args));
        toast.show();
    }


    public static void showToastInCenter(Context context, CharSequence charSq) {
        if (context == null) return;
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setText(charSq);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastInCenter_long(Context context, CharSequence charSq) {
        if (context == null) return;
        Toast toast = Toast.makeText(context, null,
                Toast.LENGTH_LONG);
        toast.setText(charSq);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToast(Context context, CharSequence charSq) {
        if (context == null) return;
        Toast toast = Toast.makeText(context, null,
                Toast.LENGTH_SHORT);
        toast.setText(charSq);
        toast.show();
    }

    public static void showToast(Context context, int resId) {
        if (context == null) return;
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        // setText(int) looks up the resource through the context the toast was built with.
        toast.setText(resId);
        toast.show();
    }

    public static void showToastInCenter(Context context, int resId) {
        if (context == null) return;
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setText(resId);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    // Cancels the previously shown toast and replaces it with a new one
    public static void showToastInCenter_once(Context context, int resId) {
        if (context == null) return;
        if (mToast != null) {
            // Cancelling first makes a new message replace the one on screen instead of waiting in
            // the queue behind it.
            mToast.cancel();
            mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            mToast.setText(resId);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            mToast.setText(resId);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        }
        mToast.show();
    }

    // Reuses a single shared toast, only updating its text
    public static void showToastInCenter_once2(Context context, int resId) {
        if (context == null) return;
        if (mToast2 != null) {
            mToast2.setText(resId);
        } else {
            mToast2 = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            mToast2.setText(resId);
            mToast2.setGravity(Gravity.CENTER, 0, 0);
        }
        mToast2.show();
    }


    public static void showToastInCenter_once2_long(Context context, String resId) {
        if (context == null) return;
        if (mToast2 != null) {
            // The String is passed to setText(CharSequence) as display text, not looked up as a
            // resource.
            mToast2.setText(resId);
        } else {
            mToast2 = Toast.makeText(context, "", Toast.LENGTH_LONG);
            mToast2.setText(resId);
            mToast2.setGravity(Gravity.CENTER, 0, 0);
        }
        mToast2.show();
    }

    public static void showToastInCenter_once3(Context context, CharSequence resId) {
        if (context == null) return;
        if (mToast3 != null) {
            // mToast3 stays in use after its first creation, so its gravity and short duration
            // carry over to every later message.
            mToast3.setText(resId);
        } else {
            mToast3 = Toast.makeText(context, null, Toast.LENGTH_SHORT);
            mToast3.setText(resId);
            mToast3.setGravity(Gravity.CENTER, 0, 0);
        }
        mToast3.show();
    }


    /**
     * The fields are not cleared, so the next "once" call reuses the cancelled toast object and
     * shows it again.
     */
    public static void cancelToastForOnce() {
        if (mToast != null) {
            mToast.cancel();
        }
        if (mToast2 != null) {
            mToast2.cancel();
        }
        if (mToast3 != null) {
            mToast3.cancel();
        }
    }

    public static void showToastInCenter_long(Context context, int resId) {
        if (context == null) return;
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
        toast.setText(resId);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
