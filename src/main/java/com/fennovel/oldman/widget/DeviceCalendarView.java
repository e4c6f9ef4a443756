/*
 * A GridView fixed at seven columns that sizes itself to show every row instead of scrolling.
 */
package com.fennovel.oldman.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class DeviceCalendarView extends GridView {
    public DeviceCalendarView(Context context) {
        super(context);
        this.setNumColumns(7);
    }

    public DeviceCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setNumColumns(7);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, since its top two
        // bits carry the mode. With AT_MOST, the grid reports the full height of all its rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
