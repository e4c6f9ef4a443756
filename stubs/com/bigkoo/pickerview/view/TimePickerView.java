// Stand-in for Android-PickerView (com.bigkoo.pickerview, unserved): a time picker with one wheel
// for each field the type array turns on (year, month, day, hour, minute, second); confirm calls
// OnTimeSelectListener with the chosen date and the view the picker was shown for.
package com.bigkoo.pickerview.view;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        initViews();
        int startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        int[][] ranges = {{startYear, endYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) {
                continue;
            }
            NumberPicker wheel = createWheel(ranges[i][0], ranges[i][1], null);
            final String label = options.labels[i] == null ? "" : options.labels[i];
            final boolean padded = i > 0;
            wheel.setFormatter(value -> (padded && value < 10 ? "0" + value : String.valueOf(value)) + label);
            wheels[i] = wheel;
            wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    /** Moves the wheels to the given date. */
    public void setDate(Calendar date) {
        mPickerOptions.date = (Calendar) date.clone();
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
                wheels[i].setValue(value);
            }
        }
    }

    /** The date the wheels show, kept inside the range given to the builder when a date wheel shows. */
    public Calendar getSelectedDate() {
        Calendar selected = (Calendar) mPickerOptions.date.clone();
        if (wheels[0] != null) {
            selected.set(Calendar.YEAR, wheels[0].getValue());
        }
        if (wheels[1] != null) {
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(Calendar.MONTH, wheels[1].getValue() - 1);
        }
        if (wheels[2] != null) {
            selected.set(Calendar.DAY_OF_MONTH,
                    Math.min(wheels[2].getValue(), selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else if (wheels[1] != null) {
            selected.set(Calendar.DAY_OF_MONTH, Math.min(mPickerOptions.date.get(Calendar.DAY_OF_MONTH),
                    selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        for (int i = 3; i < 6; i++) {
            if (wheels[i] != null) {
                selected.set(FIELDS[i], wheels[i].getValue());
            }
        }
        // With no date wheel shown the date is not picked, so the range does not move the time.
        boolean dateShown = wheels[0] != null || wheels[1] != null || wheels[2] != null;
        if (dateShown && mPickerOptions.startDate != null && selected.before(mPickerOptions.startDate)) {
            selected = (Calendar) mPickerOptions.startDate.clone();
        }
        if (dateShown && mPickerOptions.endDate != null && selected.after(mPickerOptions.endDate)) {
            selected = (Calendar) mPickerOptions.endDate.clone();
        }
        return selected;
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getSelectedDate().getTime(), getClickView());
        }
    }
}
