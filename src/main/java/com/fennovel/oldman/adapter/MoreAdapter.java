/*
 * Binds MoreBean entries as icon-and-name cells and reports one fixed view type for every
 * position.
 */
package com.fennovel.oldman.adapter;

import android.support.v7.widget.RecyclerView;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.MoreBean;
import com.fennovel.oldman.widget.ImageLoader2;

/**
 * 设备界面adapter
 */

public class MoreAdapter extends BaseRecyclerViewAdapter<MoreBean> {
    /**
     * Stays 0 when the one-argument constructor is used.
     */
    private int viewType;

    public MoreAdapter(RecyclerView recyclerView, int viewType) {
        super(recyclerView);
        this.viewType = viewType;
    }

    public MoreAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void convert(ViewHelper helper, int position, MoreBean item) {
        ImageLoader2.loadImage(context, helper.getImageView(R.id.icon), item.icon);
        helper.setText(R.id.name, item.name);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same value, so all cells share one view type.
        return viewType;
    }

}
