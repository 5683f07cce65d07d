package com.yy.autokey.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.base.view.pinyin.PinyinBean;

import java.util.List;

/**
 * Draws a letter header above the first row of each letter of a pinyin-sorted list.
 */
public class PinyinTitleItemDecoration<T extends PinyinBean> extends RecyclerView.ItemDecoration {

    private final List<T> data;
    private final int titleHeight;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PinyinTitleItemDecoration(Context context, List<T> data) {
        this.data = data;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (24 * density);
        background.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
        text.setColor(Color.DKGRAY);
        text.setTextSize(14 * density);
    }

    private boolean startsGroup(int position) {
        return position == 0 || (position > 0 && position < data.size()
                && !data.get(position).getLetter().equals(data.get(position - 1).getLetter()));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, position >= 0 && position < data.size() && startsGroup(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position >= 0 && position < data.size() && startsGroup(position)) {
                int bottom = child.getTop();
                c.drawRect(parent.getPaddingLeft(), bottom - titleHeight, parent.getWidth() - parent.getPaddingRight(), bottom, background);
                c.drawText(data.get(position).getLetter(), parent.getPaddingLeft() + titleHeight / 2f, bottom - titleHeight / 4f, text);
            }
        }
    }
}
