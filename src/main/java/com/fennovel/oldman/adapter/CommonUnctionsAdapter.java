package com.fennovel.oldman.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.DeviceData;
import com.fennovel.oldman.widget.ImageLoader2;

import q.rorbin.badgeview.QBadgeView;

/**
 * 常用功能
 */
public class CommonUnctionsAdapter extends BaseRecyclerViewAdapter<DeviceData.FrequentFunctionVOS> {
    /**
     * Returned for every position, so all rows share one view type; it stays 0 when the
     * one-argument constructor is used.
     */
    private int viewType;
    private OnItemClickListener itemClickListener2;

    public CommonUnctionsAdapter(RecyclerView recyclerView, int viewType) {
        super(recyclerView);
        this.viewType = viewType;
    }

    public CommonUnctionsAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    protected void convert(ViewHelper helper, int position, DeviceData.FrequentFunctionVOS item) {
        ImageLoader2.loadImage(context, helper.getImageView(R.id.icon), item.icon);
        helper.setText(R.id.name, item.name);
        helper.getView(R.id.lay).setOnClickListener(v -> onItemClick(position, v));
        // A new QBadgeView is created on every bind. Only items coded "WCHAT" reach the badge
        // calls: a positive unReadNum is passed along with the icon view, otherwise false is
        // passed.
        QBadgeView badge = new QBadgeView(context);
        badge.setBadgeGravity(Gravity.END | Gravity.TOP);
        if (item.code.equals("WCHAT")) {
            if (item.unReadNum > 0) {
                badge.bindTarget(helper.getView(R.id.icon))
                        .setBadgeNumber(item.unReadNum);
            } else {
                badge.hide(false);
            }
        }
    }

    private void onItemClick(int position, View v) {
        itemClickListener2.onItemClick(position);
    }

    /**
     * Must be set before any row is tapped, because onItemClick calls it without a null check.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener2 = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
