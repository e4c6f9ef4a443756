/*
 * Lists daily step counts and shows a note image on any day whose count is above a threshold set
 * by the caller.
 */
package com.fennovel.oldman.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.StepDetailBean;

public class StepAdapter extends BaseRecyclerViewAdapter<StepDetailBean.Steps> {

    private Context context2;

    /**
     * Defaults to 0, so until setThreshold runs every positive count shows the note; a count equal
     * to the threshold hides it because the test is strict.
     */
    private int threshold;

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public StepAdapter(RecyclerView recyclerView, int resource,Context context) {
        super(recyclerView, resource);
        this.context2 = context;
    }

    @Override
    protected void convert(ViewHelper viewHelper, int position, StepDetailBean.Steps data) {
        viewHelper.setText(R.id.time,data.date);
        viewHelper.setText(R.id.value,data.step+"");
        if (data.step > threshold) {
            viewHelper.getImageView(R.id.note).setVisibility(View.VISIBLE);
        } else {
            viewHelper.getImageView(R.id.note).setVisibility(View.GONE);
        }
    }
}
