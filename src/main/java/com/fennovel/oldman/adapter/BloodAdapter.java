/*
 * Renders one blood-lipid measurement per row. A header holds the measure time and origin,
 * followed by the cholesterol, hightAlbumen and triglyceride values, each suffixed with mmol/L.
 * All three values are blanked when the record has no blood-fat part.
 */
package com.fennovel.oldman.adapter;

import android.support.v7.widget.RecyclerView;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.HealthDataDetailBean;

public class BloodAdapter extends BaseRecyclerViewAdapter<HealthDataDetailBean> {
    public BloodAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void convert(ViewHelper helper, int position, HealthDataDetailBean data) {
        // A null time or origin becomes empty text, so a record with neither still shows a single
        // space.
        helper.setText(R.id.value, (data.getGmtMeasure() == null ? "" : data.getGmtMeasure()) + " " + (data.getOrigin() == null ? "" : data.getOrigin()));
        if (data.getBloodFat() != null) {
            // The values are concatenated without formatting, so the shown precision is whatever
            // the string conversion of each getter's value gives.
            helper.setText(R.id.cholesterol, data.getBloodFat().getCholesterol() + "mmol/L");
            helper.setText(R.id.hightAlbumen, data.getBloodFat().getHightAlbumen() + "mmol/L");
            helper.setText(R.id.triglyceride, data.getBloodFat().getTriglyceride() + "mmol/L");
        } else {
            helper.setText(R.id.cholesterol, "");
            helper.setText(R.id.hightAlbumen, "");
            helper.setText(R.id.triglyceride, "");
        }
    }
}
