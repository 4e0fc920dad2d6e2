// Stand-in for Android-PickerView's view.TimePickerView: one wheel per shown field (year, month, day, hour,
// minute, second), opened on the given date; submit reports the date, its day kept within the range given.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Calendar calendar;
    private NumberPicker dayWheel;

    public TimePickerView(PickerOptions options) {
        super(options);
        calendar = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        calendar.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < FIELDS.length; i++) {
            final int field = FIELDS[i];
            if (!options.type[i]) {
                // A hidden hour, minute or second counts as 0.
                if (i >= 3) {
                    calendar.set(field, 0);
                }
                continue;
            }
            final String label = options.labels[i] == null ? "" : options.labels[i];
            NumberPicker wheel = addWheel(options.isCenterLabel ? label : null);
            wheel.setFormatter(value -> (field == Calendar.MONTH ? value + 1 : value) + (options.isCenterLabel ? "" : label));
            wheel.setMinValue(field == Calendar.YEAR ? (options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900)
                    : field == Calendar.DAY_OF_MONTH ? 1 : 0);
            wheel.setMaxValue(field == Calendar.YEAR ? (options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100)
                    : field == Calendar.DAY_OF_MONTH ? calendar.getActualMaximum(field) : calendar.getMaximum(field));
            wheel.setValue(calendar.get(field));
            calendar.set(field, wheel.getValue());
            wheel.setOnValueChangedListener((picker, oldValue, newValue) -> set(field, newValue));
            if (field == Calendar.DAY_OF_MONTH) {
                dayWheel = wheel;
            }
        }
    }

    private void set(int field, int value) {
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(field, value);
        if (field != Calendar.DAY_OF_MONTH) {
            // A new year or month may have fewer days.
            int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, max));
            if (dayWheel != null) {
                dayWheel.setMaxValue(max);
                dayWheel.setValue(calendar.get(Calendar.DAY_OF_MONTH));
            }
        }
    }

    private static int day(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void returnData(View submit) {
        Calendar result = (Calendar) calendar.clone();
        Calendar bound = options.startDate != null && day(result) < day(options.startDate) ? options.startDate
                : options.endDate != null && day(result) > day(options.endDate) ? options.endDate : null;
        if (bound != null) {
            result.set(bound.get(Calendar.YEAR), bound.get(Calendar.MONTH), bound.get(Calendar.DAY_OF_MONTH));
        }
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(result.getTime(), submit);
        }
    }
}
