/*
 * Base for dialog fragments whose subclasses supply a layout id and bind their views in initView.
 * onCreate sets the style, onCreateView inflates and keeps the layout, onCreateDialog builds a
 * titleless window with a transparent background and half dimming, onViewCreated hands the kept
 * view to initView, and onResume sets the final width. The outside-touch flag is read only in
 * onCreateDialog, so setCanceledOnTouchOutside must be called before the dialog is created to have
 * any effect.
 */
package com.yy.autokey.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.yy.autokey.R;

public abstract class BaseCenterDialog extends DialogFragment {

    /**
     * Set in onCreateView, passed to initView, and cleared in onDestroyView so the fragment does
     * not hold the old view hierarchy.
     */
    private View contentView;
    /**
     * Defaults to false, so touches outside do not close the dialog unless a caller opts in.
     */
    private boolean isOutSide = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        contentView = inflater.inflate(getLayoutId(), container, false);
        return contentView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(isOutSide);
        // Must come before content is added to the window, which happens later in the fragment
        // lifecycle.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent so only the layout's own background is drawn, with the rest of the
            // screen dimmed to half.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);

            // Provisional size; onResume sets the width again each time the dialog resumes.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(contentView);
    }

    @Override
    public void onResume() {
        super.onResume();
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        Window window = getDialog().getWindow();
        if (window != null) {
            // keep a side margin unless the subclass asks for full width
            if (!isCloseSpacing()) {
                // E.g. on a 1080px-wide screen at density 3, dpToPx(48) is 144, giving a 936px
                // window with 48dp of total side spacing.
                window.setLayout(widthPixels - dpToPx(48), WindowManager.LayoutParams.WRAP_CONTENT);
            } else {
                window.setLayout(widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Subclasses return true to make the window span the full screen width.
     */
    protected boolean isCloseSpacing() {
        return false;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        isOutSide = canceledOnTouchOutside;
    }

    public int dpToPx(final float dp) {
        // Adding 0.5 before truncation rounds positive results to the nearest pixel, e.g. 3.5dp at
        // density 1.5 gives 5.25 + 0.5 = 5.75, which becomes 5.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    protected abstract void initView(View view);

    protected abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
    }
}
