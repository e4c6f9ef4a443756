package com.fennovel.oldman.adapter;

import android.support.v7.widget.RecyclerView;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.FlowBean;

public class FlowAdapter extends BaseRecyclerViewAdapter<FlowBean> {

    public FlowAdapter(RecyclerView recyclerView, int layoutResId) {
        super(recyclerView, layoutResId);
    }

    @Override
    protected void convert(ViewHelper helper, int position, FlowBean item) {

        // Time and value strings are shown as given, with no formatting or null fallback here.
        helper.getTextView(R.id.time).setText(item.time);
        helper.getTextView(R.id.value).setText(item.value);
    }
}
