/*
 * Lists vital-sign readings with value, time and unit, and colors a note by comparing the
 * reference result with the heart_slow, heart_fast, blood_low and blood_high string resources.
 */
package com.fennovel.oldman.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.VosBean;

public class VosAdapter extends BaseRecyclerViewAdapter<VosBean> {

    public VosAdapter(RecyclerView recyclerView, int resource) {
        super(recyclerView, resource);
    }

    @Override
    protected void convert(ViewHelper viewHelper, int position, VosBean data) {
        // The value, gmtCreate and unit fields are shown as they come, with no formatting.
        viewHelper.getTextView(R.id.value).setText(data.value);
        viewHelper.getTextView(R.id.time).setText(data.gmtCreate);
        viewHelper.getTextView(R.id.unit).setText(data.unit);
        // Rows with no reference result get an empty note and skip the color.
        if (StringUtils.isEmpty(data.referenceResult)) {
            viewHelper.getTextView(R.id.note).setText("");
            return;
        }
        viewHelper.getTextView(R.id.note).setText(data.referenceResult);
        // Comparison is exact equality with the localized text: heart_slow or blood_low give
        // color_slow, heart_fast or blood_high give color_fast, and any other result gets
        // color_excellent.
        if (data.referenceResult.equals(context.getString(R.string.heart_slow)) || data.referenceResult.equals(context.getString(R.string.blood_low))) {
                viewHelper.getTextView(R.id.note).setTextColor(ContextCompat.getColor(context, R.color.color_slow));
        } else if (data.referenceResult.equals(context.getString(R.string.heart_fast)) || data.referenceResult.equals(context.getString(R.string.blood_high))) {
                viewHelper.getTextView(R.id.note).setTextColor(ContextCompat.getColor(context, R.color.color_fast));
        }else {
            viewHelper.getTextView(R.id.note).setTextColor(ContextCompat.getColor(context, R.color.color_excellent));
        }
    }
}
