/*
 * Lists phone contacts in swipeable rows that pull out a delete button. Tapping the row surface
 * reports the position, stored in the view's tag, to a shared OnClickListener. Tapping delete
 * closes the row and hands the position, contact id and SwipeLayout to a SwipeDeleteListener. Each
 * bind reads the swipeDisabled flag and turns swiping off when it is set.
 */
package com.fennovel.oldman.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.fennovel.common.adapter.BaseRecyclerViewSwipeAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.TelBean;
import com.fennovel.oldman.listener.SwipeDeleteListener;
import com.fennovel.oldman.widget.ImageLoader2;

public class TelNumberAdapter extends BaseRecyclerViewSwipeAdapter<TelBean> {

    private View.OnClickListener clickListener;

    private SwipeDeleteListener deleteListener;

    /**
     * 是否禁止滑动删除，默认false
     */
    private boolean swipeDisabled;

    public boolean getSwipeDisabled() {
        return swipeDisabled;
    }

    public void setSwipeDisabled(boolean swipeDisabled) {
        this.swipeDisabled = swipeDisabled;
    }

    public TelNumberAdapter(RecyclerView rv, int layoutId) {
        super(rv, layoutId);
    }

    @Override
    protected void convert(ViewHelper holder, final int pos, final TelBean item) {
        holder.setText(R.id.tv_name, item.getUsername());
        holder.setText(R.id.tv_info, item.getPhone());
        final SwipeLayout layout = (SwipeLayout) holder.getView(R.id.swipe_layout);
        layout.setShowMode(SwipeLayout.ShowMode.PullOut);
        // A null or empty image URL shows the dangan_icon_null drawable instead of loading.
        if (item.getImageUrl() != null && item.getImageUrl().length() > 0) {
            ImageLoader2.loadImage(context, holder.getImageView(R.id.iv_head_logo), item.getImageUrl());
        } else {
            holder.getImageView(R.id.iv_head_logo).setImageResource(R.drawable.dangan_icon_null);
        }
        holder.getView(R.id.delete).setOnClickListener(v -> onDeleteClick(layout, pos, item, v));
        layout.getSurfaceView().setOnClickListener(v -> dispatchItemClick(pos, v));
        holder.setText(R.id.tv_name, item.getUsername());
        // The flag is read per row at bind time, so a change reaches rows only when they are bound
        // again.
        if (swipeDisabled) {
            layout.setSwipeEnabled(false);
        }
    }

    private void onDeleteClick(SwipeLayout layout, int pos, TelBean item, View v) {
        // Without a delete listener the tap does nothing and the row stays open.
        if (deleteListener == null) {
            return;
        }
        layout.close();
        deleteListener.onDelete(pos, item.getId(), layout);
    }

    private void dispatchItemClick(int pos, View v) {
        v.setTag(pos);
        if (clickListener != null) {
            clickListener.onClick(v);
        }

    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDeleteListener(SwipeDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Returns swipe_layout for every position, the same id convert casts to SwipeLayout.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_layout;
    }
}
