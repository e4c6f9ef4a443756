/*
 * Lists temperature readings with their time and unit, and colors a note by matching the reading's
 * reference result against string resources.
 */
package com.fennovel.oldman.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.VosBean;

public class TempAdapter extends BaseRecyclerViewAdapter<VosBean> {

    public TempAdapter(RecyclerView recyclerView, int resource) {
        super(recyclerView, resource);
    }

    @Override
    protected void convert(ViewHelper viewHelper, int position, VosBean data) {
        // tempType 1 selects the first measuring-site label and any other value the second; the
        // label is appended to the unit after a space.
        String unit =data.tempType == 1 ? " 手腕" : " 额温";
        viewHelper.getTextView(R.id.value).setText(data.value);
        viewHelper.getTextView(R.id.time).setText(data.gmtCreate);
        viewHelper.getTextView(R.id.unit).setText(data.unit + unit);
        // Rows with no reference result clear the note text and skip the color.
        if (StringUtils.isEmpty(data.referenceResult)) {
            viewHelper.getTextView(R.id.note).setText("");
            return;
        }
        viewHelper.getTextView(R.id.note).setText(data.referenceResult);
        // Matching is exact equality with the localized resource text: blood_high gets color_slow,
        // ter_high gets color_fast and ter_low gets color_4775F4. Any other wording falls through
        // to color_excellent.
        if (data.referenceResult.equals(context.getString(R.string.blood_high))) {
                viewHelper.getTextView(R.id.note).setTextColor(ContextCompat.getColor(context, R.color.color_slow));
        } else if (data.referenceResult.equals(context.getString(R.string.ter_high))) {
                viewHelper.getTextView(R.id.note).setTextColor(ContextCompat.getColor(context, R.color.color_fast));
        }else if (data.referenceResult.equals(context.getString(R.string.ter_low))) {
            viewHelper.getTextView(R.id.note).setTextColor(ContextCompat.getColor(context, R.color.color_4775F4));
        }else {
            viewHelper.getTextView(R.id.note).setTextColor(ContextCompat.getColor(context, R.color.color_excellent));
        }
    }
}
