/*
 * Draws the letter array as an evenly divided vertical column and maps touch positions to a row
 * index. onTouchEvent keeps that index in chosen, calls the listener only when the index changes,
 * and invalidates so onDraw repaints that letter red. Lifting or cancelling the touch resets
 * chosen to -1.
 */
package com.yy.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.yy.base.R;

/**
 * A column of index letters (R.array.waveSideBarLetters); touching or sliding over it reports the
 * letter under the finger.
 */
public class WaveSideBar extends View {

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }

    private final String[] letters;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListener listener;
    /**
     * -1 means no letter is highlighted, because onDraw compares every index with this value.
     */
    private int chosen = -1;

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        letters = context.getResources().getStringArray(R.array.waveSideBarLetters);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return (float) getHeight() / letters.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == chosen ? Color.RED : Color.DKGRAY);
            // The baseline sits three quarters down each row: with a height of 260 and 26 letters,
            // each row is 10 px, so letter 2 is drawn at y 27.5.
            canvas.drawText(letters[i], getWidth() / 2f, itemHeight() * (i + 0.75f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Sliding below the last row gives an index of letters.length or more, which the range
        // check skips, so the highlight stays on the last letter reached.
        int index = (int) (event.getY() / itemHeight());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
        } else if (index >= 0 && index < letters.length && index != chosen) {
            chosen = index;
            if (listener != null) {
                listener.onLetterChange(letters[index]);
            }
        }
        invalidate();
        return true;
    }
}
