/*
 * Shows a privacy-policy consent dialog whose text has two red, clickable ranges that open
 * WebViewActivity with a "url" extra of "0" or "1". Agreeing dismisses it, stores true under
 * "start_tag", clears the host's isShow flag and then runs the optional AgreeClick callback.
 * Refusing stores false and opens a non-cancelable follow-up prompt that exits the process on the
 * third "no". The host must be a SplashActivity, whose public isShow field this dialog writes from
 * its agree button and both links.
 */
package com.yy.autokey.ui.start;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.autokey.view.BaseCenterDialog;
import com.yy.base.persistent.PreferencesUtil;

/**
 * PolicyDialog 隐私政策窗口
 */
public class PolicyDialog extends BaseCenterDialog {

    /**
     * Host activity, set by the cast in initView and used by the click handlers to write its
     * isShow flag.
     */
    private SplashActivity activity;
    private TextView tvPermissionLink;
    private TextView tvPermissionAgree;
    private TextView tvPermissionRefused;
    /**
     * Counts "no" presses in the refusal prompt across repeated showings of that prompt. It is
     * reset to 0 only just before the app exits.
     */
    private int clickNum = 0;
    /**
     * Optional and may stay null; the agree handler checks it before calling.
     */
    private AgreeClick mAgreeClick;

    interface AgreeClick {
        void click();
    }

    public void setAgreeClick(AgreeClick mAgreeClick) {
        this.mAgreeClick = mAgreeClick;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_policy;
    }

    @Override
    protected void initView(View view) {
        // A host other than SplashActivity makes this cast throw ClassCastException.
        activity = (SplashActivity) getActivity();
        tvPermissionLink = view.findViewById(R.id.tv_permission_link);
        tvPermissionAgree = view.findViewById(R.id.tv_permission_agree);
        tvPermissionRefused = view.findViewById(R.id.tv_permission_refused);

        tvPermissionAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Agreeing dismisses, clears isShow and persists consent before the callback runs,
                // so the callback already sees the stored true.
                PolicyDialog.this.dismiss();
                activity.isShow = false;
                PreferencesUtil
                        .getInstance(ZApplication.getAppContext())
                        .setPreferenceBooleanValue("start_tag", true);

                if (mAgreeClick != null) {
                    mAgreeClick.click();
                }
            }
        });

        tvPermissionRefused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refusing does not dismiss the policy dialog, so it stays open behind the prompt.
                PreferencesUtil
                        .getInstance(ZApplication.getAppContext())
                        .setPreferenceBooleanValue("start_tag", false);
                //禁止了获取权限
                showDialog();
            }
        });

        String policyText = getString(R.string.start_permission_6);
        SpannableString spannableString = new SpannableString(policyText);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Marks the splash as showing a policy page; SplashActivity.onCreate returns early
                // when this flag is true.
                activity.isShow = true;
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", "0");
                startActivity(intent);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                activity.isShow = true;
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", "1");
                startActivity(intent);
            }
        };

        // Offsets are fixed character indices into start_permission_6, end-exclusive, so each link
        // covers four characters (24–27 and 31–34). A string shorter than 35 characters makes
        // setSpan throw IndexOutOfBoundsException.
        spannableString.setSpan(clickableSpan1, 24, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 31, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        final int color = ContextCompat.getColor(requireContext(), R.color.red);
        // Each range gets its own ForegroundColorSpan because setting one span object a second
        // time moves it instead of adding a copy.
        final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(foregroundColorSpan, 24, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), 31, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView does not send taps to the ClickableSpans.
        tvPermissionLink.setMovementMethod(LinkMovementMethod.getInstance());
        tvPermissionLink.setText(spannableString);
    }

    /**
     * The positive button only closes the prompt, leaving the policy dialog up. The negative
     * button counts presses: clickNum goes 0→1, then 1→2, and the third press sees 2, finishes the
     * activity and calls System.exit(0).
     */
    private void showDialog() {
        new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.start_permission_7))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.start_permission_goto_agree), (dialog, which) -> {
                    dialog.dismiss();
                })
                .setNegativeButton(getString(R.string.start_permission_no), (dialog, which) -> {
                    dialog.dismiss();
                    if (clickNum == 2) {
                        clickNum = 0;
                        getActivity().finish();
                        //强制退出应用
                        System.exit(0);
                    } else {
                        clickNum++;
                    }
                })
                .show();
    }
}
