/*
 * Lists calendar months, each row a month title plus a DeviceCalendarView grid backed by a new
 * CalendarDayAdapter. Marked days come from a map keyed by the month string derived from the title
 * and are passed to that month's day adapter. The adapter also listens for day clicks on every
 * grid; a click on today, or on a marked day that isFutureDay does not flag, returns the day
 * string to the caller with RESULT_OK and finishes the activity.
 */
package com.fennovel.oldman.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.DateBean;
import com.fennovel.oldman.utils.DateUtils;
import com.fennovel.oldman.vos.CalendarActivity;
import com.fennovel.oldman.widget.DeviceCalendarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarMonthAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private final CalendarActivity activity;
    private final List<DateBean> months;
    /**
     * Keys follow the title with "年" turned into "-" and "月" removed; values are day strings in
     * "yyyy-MM-dd" form.
     */
    private Map<String, List<String>> markedDaysByMonth = new HashMap<>();

    public CalendarMonthAdapter(CalendarActivity activity, List<DateBean> months) {
        this.activity = activity;
        this.months = months;
    }

    /**
     * A null map clears all marks without refreshing the list.
     */
    public void setMarkedDays(Map<String, List<String>> markedDays) {
        this.markedDaysByMonth.clear();
        if (markedDays != null) {
            this.markedDaysByMonth.putAll(markedDays);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return months.size();
    }

    @Override
    public Object getItem(int position) {
        return months.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.calendar_list_item, null);
            MonthViewHolder holder = new MonthViewHolder();
            holder.calendarView = (DeviceCalendarView) convertView.findViewById(R.id.calendar_view);
            holder.monthTitle = (TextView) convertView.findViewById(R.id.calendar_date);
            // Registered once per inflated row; the same grid is reused for whichever month the
            // row later shows.
            holder.calendarView.setOnItemClickListener(this);
            convertView.setTag(holder);
        }
        MonthViewHolder holder = (MonthViewHolder) convertView.getTag();
        String monthDate = months.get(position).dateYear;
        holder.monthTitle.setText(monthDate);
        // A new day adapter on each bind, so a recycled row never keeps the previous month's days.
        CalendarDayAdapter adapter = new CalendarDayAdapter(activity);
        adapter.setDays(months.get(position).dayList);
        holder.calendarView.setAdapter(adapter);

        // 设置当月标记的日期的显示
        String monthFormat = monthDate.replace("年", "-").replace("月", "");
        // A month with no entry keeps the day adapter's empty marked list, so it shows no route
        // marks; a title ending "年3月" looks up the key ending "-3".
        if (markedDaysByMonth.size() > 0) {
            if (markedDaysByMonth.get(monthFormat) != null) {
                List<String> markList = markedDaysByMonth.get(monthFormat);
                adapter.setMarkedDates(markList);
            }
        }
        return convertView;
    }

    // 判断 item 中日期的点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent is a month grid whose adapter was set in getView, so this cast matches.
        CalendarDayAdapter clickAdapter = (CalendarDayAdapter) parent.getAdapter();
        LinearLayout parentLayout = (LinearLayout) view;
        TextView clickDate = (TextView) parentLayout.findViewById(R.id.calendar_day);
        ImageView clickRouteMark = (ImageView) parentLayout.findViewById(R.id.device_routeDate);

        // Only non-empty cells carry a date tag, so clicks on padding cells are ignored.
        String time = (String) clickDate.getTag();
        String today = DateUtils.formatCurrentDate("yyyy-M-d");

        if (time != null) {
            // Today can always be picked; any other day needs a visible route mark and must not be
            // a later day of the current month.
            if ((!clickAdapter.isFutureDay(time) && clickRouteMark.getVisibility() == View.VISIBLE)
                    || today.equals(time)) {
                Intent intentClickTime = new Intent();
                intentClickTime.putExtra(CalendarDayAdapter.CLICK_TIME_KEY, time);
                // The result carries the unpadded "yyyy-M-d" string under CLICK_TIME_KEY.
                activity.setResult(Activity.RESULT_OK, intentClickTime);
                activity.finish();
            }
        }
    }

    class MonthViewHolder {
        public DeviceCalendarView calendarView;
        public TextView monthTitle;
    }
}
