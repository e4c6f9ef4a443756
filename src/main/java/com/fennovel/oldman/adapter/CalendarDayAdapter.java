/*
 * Supplies the day cells of one month grid, each day a "yyyy-M-d" string or an empty string for a
 * padding cell. Today gets a filled background and white text, later days of the current month get
 * a muted colour, and a route mark shows when the day, reformatted to "yyyy-MM-dd", is in the
 * marked list. CalendarMonthAdapter creates one instance per month row and, on click, reads the
 * full date from the day text's tag and calls isFutureDay.
 */
package com.fennovel.oldman.adapter;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.fennovel.oldman.R;
import com.fennovel.oldman.utils.DateUtils;
import com.fennovel.oldman.vos.CalendarActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CalendarDayAdapter extends BaseAdapter {

    /**
     * Intent extra key under which CalendarMonthAdapter returns the clicked day string.
     */
    public static final String CLICK_TIME_KEY = "clickTime";

    /**
     * Grid cells in position order, unpadded "yyyy-M-d" or empty for blank cells.
     */
    private List<String> days = new ArrayList<>();
    /**
     * Marked days in zero-padded "yyyy-MM-dd" form, unlike the strings in days.
     */
    private List<String> markedDates = new ArrayList<>();
    private final CalendarActivity activity;
    /**
     * Built with the same unpadded pattern as the day strings, so plain string equality finds
     * today.
     */
    private String today;
    /**
     * Year, month and day parts of today; for 9 March the last two are "3" and "9".
     */
    public String[] todayParts;

    public CalendarDayAdapter(CalendarActivity activity) {
        this.activity = activity;
        today = DateUtils.formatCurrentDate("yyyy-M-d");
        todayParts = today.split("-");
    }

    /**
     * Copies the list but does not notify, so it must be called before the adapter is attached to
     * its grid.
     */
    public void setDays(List<String> days) {
        this.days.clear();
        this.days.addAll(days);
    }

    /**
     * A null argument clears the marks without refreshing the grid.
     */
    public void setMarkedDates(List<String> markedDates) {
        this.markedDates.clear();
        if (markedDates != null) {
            this.markedDates.addAll(markedDates);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return getDay(position);
    }

    public String getDay(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate and cache the child views only once per new view; recycled views reuse the
        // holder kept in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.date_item_layout, null);
            DayViewHolder holder = new DayViewHolder();
            holder.dayText = (TextView) convertView.findViewById(R.id.calendar_day);
            holder.routeMark = (ImageView) convertView.findViewById(R.id.device_routeDate);
            holder.container = (LinearLayout) convertView.findViewById(R.id.calendar_parent);
            convertView.setTag(holder);
        }
        DayViewHolder holder = (DayViewHolder) convertView.getTag();

        String day = days.get(position);
        if (this.today.equals(day)) {
            holder.dayText.setBackgroundResource(R.drawable.date_selected_shape);
            holder.dayText.setTextColor(Color.WHITE);
        }
        // Padding cells are skipped because splitting an empty string gives no day part.
        if (!"".equals(day)) {
            if (isFutureDay(day)) {
                holder.dayText.setTextColor(ContextCompat.getColor(activity, R.color.color_8290B8));
            }
        }
        // Parse the unpadded day and re-emit it zero-padded so it can match markedDates, e.g. day
        // 9 of month 3 becomes "-03-09".
        SimpleDateFormat inputSDF = new SimpleDateFormat("yyyy-M-d");
        SimpleDateFormat formatSDF = new SimpleDateFormat("yyyy-MM-dd");
        if (!day.isEmpty()) {
            String finalDay = null;
            try {
                finalDay = formatSDF.format(inputSDF.parse(day));
                if (markedDates.size() > 0 && markedDates.contains(finalDay)) {
                    holder.routeMark.setVisibility(View.VISIBLE);
                }
                else {
                    holder.routeMark.setVisibility(View.INVISIBLE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Only the day of month is shown; the full date goes into the tag, where onItemClick reads
        // it, and padding cells get no tag here.
        if (!"".equals(day)) {
            String[] split = day.split("-");
            holder.dayText.setText(split[2]);
            holder.dayText.setTag(day);
        }
        else {
            holder.dayText.setText(day);
        }
        return convertView;
    }

    /**
     * True only for a later day in the current year and month; any other month returns false. Day
     * numbers are compared as ints, so "10" is later than "9".
     */
    public boolean isFutureDay(String day) {
        String[] split = day.split("-");
        return split[0].equals(todayParts[0]) && split[1].equals(todayParts[1]) && Integer.parseInt(split[2]) > Integer.parseInt(todayParts[2]);
    }

    class DayViewHolder {
        public TextView dayText;
        public ImageView routeMark;
        public LinearLayout container;
    }
}
