/*
 * A plain dialog that shows the base_custrom_toast layout under the customDialog theme. It is made
 * through a Builder that turns off background dimming and can disable cancelling or add a dismiss
 * listener. get() returns the single dialog the builder made, and callers show it themselves.
 */
package com.yy.autokey.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import com.yy.autokey.R;

public class ProgressDialog extends Dialog {

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public ProgressDialog(Context context) {
        this(context, R.style.customDialog);
    }

    /**
     * The layout is set in the constructor, so every instance carries it before show is called.
     */
    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.base_custrom_toast);
    }

    public static class Builder {
        /**
         * Created once per builder; each setter changes this same instance.
         */
        private final ProgressDialog dialog;

        public Builder(Context context) {
            dialog = new ProgressDialog(context);
            Window window = dialog.getWindow();
            if (window != null) {
                // Setting the dim amount to zero and clearing the dim flag together leave the
                // screen behind fully undimmed.
                window.setDimAmount(0F);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }

        public Builder noClose() {
            // Blocks both the back key and outside touches from closing the dialog, so code must
            // dismiss it.
            dialog.setCancelable(false);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            dialog.setOnDismissListener(dismissListener);
            return this;
        }

        public ProgressDialog get() {
            return dialog;
        }
    }
}
