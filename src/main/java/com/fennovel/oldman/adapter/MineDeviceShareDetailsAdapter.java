/*
 * Lists DeviceByProvideUser entries as swipe rows showing the device icon and name. Each row has a
 * pull-out delete button that reports the row's deviceCode and SwipeLayout to a DeleteListener.
 * Unlike the share list, rows have no item click, and swipe state is tracked by this adapter's own
 * public itemManager.
 */
package com.fennovel.oldman.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.fennovel.common.adapter.BaseRecyclerViewHolder;
import com.fennovel.common.adapter.BaseRecyclerViewSwipeAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.DeviceByProvideUser;
import com.fennovel.oldman.listener.DeleteListener;
import com.fennovel.oldman.widget.ImageLoader2;

public class MineDeviceShareDetailsAdapter extends BaseRecyclerViewSwipeAdapter {
    //删除接口
    private DeleteListener deleteListener;
    /**
     * Built with this adapter and bound to each row in bindItem; it is public, so code outside the
     * adapter can reach it.
     */
    public com.daimajia.swipe.implments.SwipeItemMangerImpl itemManager = new com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl(this);

    public MineDeviceShareDetailsAdapter(RecyclerView recyclerView, int layoutResId) {
        super(recyclerView, layoutResId);
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder holder, int position) {
        super.bindItem(holder, position);
        itemManager.bindView(holder.itemView, position);
    }

    @Override
    protected void convert(ViewHelper helper, int position, Object item) {
        // Every item must be a DeviceByProvideUser, or the cast throws ClassCastException.
        bindDevice(helper, position, (DeviceByProvideUser) item);
    }

    protected void bindDevice(ViewHelper helper, int position, DeviceByProvideUser item) {
        ImageLoader2.loadImage(context, helper.getImageView(R.id.iv_head_logo), item.iconUrl);
        helper.setText(R.id.tv_name, item.deviceName);
        SwipeLayout swipeLayout = helper.getView(R.id.swipe_layout);
        // PullOut mode slides the delete view in beside the surface instead of revealing it
        // underneath.
        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        helper.getView(R.id.delete).setOnClickListener(v -> {
            onDeleteClick(item, swipeLayout, v);
        });
    }

    /**
     * 删除设备分享
     *
     * @param deviceData
     * @param swipeLayout
     * @param view
     */
    private void onDeleteClick(DeviceByProvideUser deviceData, SwipeLayout swipeLayout, View view) {
        if (deleteListener == null) {
            return;
        }
        // Identifies the entry by deviceCode, while the share list adapter sends userId.
        deleteListener.onDelete(deviceData.deviceCode, swipeLayout);
    }


    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Returned for every position, so the swipe manager can find the SwipeLayout in each row.
        return R.id.swipe_layout;
    }



}
