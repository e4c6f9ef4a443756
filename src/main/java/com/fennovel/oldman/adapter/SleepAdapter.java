/*
 * Lists daily turn-over counts, one per row, and colors a rating note beside each count by its
 * size.
 */
package com.fennovel.oldman.adapter;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.SleepDetailBean;

public class SleepAdapter extends BaseRecyclerViewAdapter<SleepDetailBean.Roll> {
    public SleepAdapter(RecyclerView recyclerView, int resource) {
        super(recyclerView, resource);
    }

    @Override
    protected void convert(ViewHelper viewHelper, int position, SleepDetailBean.Roll data) {
        viewHelper.getTextView(R.id.value).setText("翻身次数");
        viewHelper.getTextView(R.id.value).setTypeface(Typeface.DEFAULT);
        viewHelper.getTextView(R.id.time).setText(data.date);
        viewHelper.getTextView(R.id.unit).setText(data.roll);
        viewHelper.getTextView(R.id.unit).setTypeface(Typeface.DEFAULT_BOLD);
        // A null roll or "--" means there is no reading. The note is cleared, and the parse
        // below is skipped.
        if(data.roll==null || "--".equals(data.roll)){
            viewHelper.getTextView(R.id.note).setText("");
            return;
        }
        // Roll text that is not null, not "--" and not an integer makes Integer.valueOf throw
        // NumberFormatException.
        int value = Integer.valueOf(data.roll);
        // Bands: below 29 is excellent, 29 to 40 is good, and above 40 is poor. For example "35"
        // fails the first test, passes 28 < 35 < 41 and gets sleep_good in color_4775F4. The three
        // branches cover every int, so the note always gets a text and a color here.
        if(value<29){
            viewHelper.getTextView(R.id.note).setText(R.string.sleep_excellent);
            viewHelper.getTextView(R.id.note).setTextColor(ContextCompat.getColor(context, R.color.color_excellent));
        }else if(value>28 && value<41){
            viewHelper.getTextView(R.id.note).setText(R.string.sleep_good);
            viewHelper.getTextView(R.id.note).setTextColor(ContextCompat.getColor(context, R.color.color_4775F4));
        }else if(value>40){
            viewHelper.getTextView(R.id.note).setText(R.string.sleep_poor);
            viewHelper.getTextView(R.id.note).setTextColor(ContextCompat.getColor(context, R.color.color_bad));
        }
    }
}
