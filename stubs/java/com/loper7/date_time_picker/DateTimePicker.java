// Stand-in for the loper7 date-time picker (not served by any registry): a row of number pickers
// for the fields it is set to show (0 year, 1 month, 2 day, 3 hour, 4 minute) that reports the
// picked time in milliseconds.
package com.loper7.date_time_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DateTimePicker extends LinearLayout {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private Function1<Long, Unit> listener;

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            NumberPicker picker = new NumberPicker(context);
            picker.setOnValueChangedListener((p, oldValue, newValue) -> {
                calendar.set(field, field == Calendar.MONTH ? newValue - 1 : newValue);
                refresh();
                if (listener != null) {
                    listener.invoke(calendar.getTimeInMillis());
                }
            });
            pickers[i] = picker;
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        refresh();
    }

    /** Shows only the listed fields. */
    public void setDisplayType(int[] types) {
        for (NumberPicker picker : pickers) {
            picker.setVisibility(GONE);
        }
        for (int type : types) {
            pickers[type].setVisibility(VISIBLE);
        }
    }

    public void setDefaultMillisecond(long time) {
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        refresh();
    }

    public void setOnDateTimeChangedListener(Function1<Long, Unit> listener) {
        this.listener = listener;
    }

    private void refresh() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int[][] ranges = {{year, year + 10}, {1, 12}, {1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)},
                {0, 23}, {0, 59}};
        for (int i = 0; i < FIELDS.length; i++) {
            pickers[i].setMinValue(ranges[i][0]);
            pickers[i].setMaxValue(ranges[i][1]);
            int value = calendar.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            pickers[i].setValue(Math.max(ranges[i][0], Math.min(ranges[i][1], value)));
        }
    }
}
