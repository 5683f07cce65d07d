/*
 * A confirmation popup with an optional title, an optional message and up to two buttons, drawn
 * from layout_main_pop on top of BaseCenterDialog. The constructor and setters store texts,
 * visibility flags, title size and the listener in fields, and initView copies them into the views
 * once they are created. Setters called after that point change nothing on screen. The right
 * button calls allowClick and the left button calls denyClick, and each then dismisses the popup.
 */
package com.yy.autokey.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yy.autokey.R;

public class TitlePop extends BaseCenterDialog {

    /**
     * Empty strings mean "not set": an empty title or message hides its view, and an empty button
     * text keeps the layout's own label.
     */
    private String titleString = "";
    private String contentString = "";
    private String leftString = "";
    private String rightString = "";
    private boolean leftVisible = true;
    private boolean rightVisible = true;
    private int gravityType = 0;
    private ClickListener clickListener = null;
    private TextView tvShowTitle, tvShowContent;
    private float titleSize = 16f;
    private Button tvShowDeny, tvShowAllow;

    /**
     * No-arg form used when the fragment is recreated; fields are not stored in arguments, so a
     * recreated popup starts from these defaults.
     */
    public TitlePop() {
    }

    /**
     * @param type gravity applied to the title view
     */

    public TitlePop(String title, String content, String leftText, String rightText, boolean leftVisible, boolean rightVisible, int type) {
        titleString = title;
        contentString = content;
        leftString = leftText;
        rightString = rightText;
        this.leftVisible = leftVisible;
        this.rightVisible = rightVisible;
        gravityType = type;
    }

    @Override
    protected void initView(View view) {
        tvShowTitle = view.findViewById(R.id.tv_show_title);
        tvShowDeny = view.findViewById(R.id.tv_show_deny);
        tvShowAllow = view.findViewById(R.id.tv_show_allow);
        tvShowContent = view.findViewById(R.id.tv_show_content);
        // The gravity is applied before the texts are set.
        tvShowTitle.setGravity(gravityType);
        initViewd();
    }

    public void setTitle(String title) {
        titleString = title;
    }

    public void setContent(String content) {
        contentString = content;
    }

    public void setLeftText(String text) {
        leftString = text;
    }

    /**
     * Returns the left button, which is null until initView has run.
     */
    public TextView getLeftText() {
        return tvShowDeny;
    }

    public void setRightText(String text) {
        rightString = text;
    }


    public void setLeftText(int resId) {
        // getString needs the fragment attached to a context, so this overload only works after
        // attach, unlike the String one.
        leftString = getString(resId);
    }


    public void setRightText(int resId) {
        rightString = getString(resId);
    }

    public void setLeftTxtVisible(boolean visible) {
        leftVisible = visible;
    }


    public void setCanceled(boolean canceled) {
        // Only takes effect when called before the dialog is created, as the base class reads the
        // flag in onCreateDialog.
        setCanceledOnTouchOutside(canceled);
    }

    public void setRightTxtVisible(boolean visible) {
        rightVisible = visible;
    }

    public void setButtonListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
    }

    public void initViewd() {
        // An empty title hides the view with GONE, so the title takes no space in the layout.
        if (!titleString.isEmpty()) {
            tvShowTitle.setVisibility(View.VISIBLE);
            tvShowTitle.setText(titleString);
        } else
            tvShowTitle.setVisibility(View.GONE);

        // Size is applied only when the title is shown, in sp as setTextSize uses by default.
        if (!titleString.isEmpty()) {
            tvShowTitle.setTextSize(titleSize);
        }

        if (!leftString.isEmpty())
            tvShowDeny.setText(leftString);
        if (!rightString.isEmpty())
            tvShowAllow.setText(rightString);

        if (!contentString.isEmpty()) {
            tvShowContent.setVisibility(View.VISIBLE);
            tvShowContent.setText(contentString);
        } else
            tvShowContent.setVisibility(View.GONE);

        // The visibility flags are applied independently of the texts, so a button with text set
        // can still be hidden.
        tvShowDeny.setVisibility(leftVisible ? View.VISIBLE : View.GONE);
        tvShowAllow.setVisibility(rightVisible ? View.VISIBLE : View.GONE);

        // Dismiss runs even when no listener is set, so either button always closes the popup.
        tvShowAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.allowClick();
                dismiss();
            }
        });

        tvShowDeny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.denyClick();

                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_main_pop;
    }

    /**
     * Callbacks fired by the right (allow) and left (deny) buttons, each just before the popup
     * dismisses.
     */
    public interface ClickListener {
        void allowClick();

        void denyClick();
    }
}
