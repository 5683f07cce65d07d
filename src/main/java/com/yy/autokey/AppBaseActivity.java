package com.yy.autokey;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities: optional hiding of the soft keyboard on a touch outside the focused
 * text field, and switching the theme.
 */
public class AppBaseActivity extends AppCompatActivity {

    /** Subclasses return true to hide the keyboard when a touch lands outside the focused field. */
    protected boolean isEnableHideSoftInputFromWindow() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isEnableHideSoftInputFromWindow()) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText) {
                Rect rect = new Rect();
                focus.getGlobalVisibleRect(rect);
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    focus.clearFocus();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Applies the style and recreates the activity so that its views take it. */
    public void changeTheme(int style) {
        setTheme(style);
        recreate();
    }
}
