/*
 * Lists ShareReceiveDevice entries as swipe rows showing nickname, phone and avatar, where a swipe
 * pulls out a delete button. Delete taps go to a DeleteListener with the row's userId and
 * SwipeLayout. Taps on the row surface go to a View.OnClickListener, with the position in the
 * view's tag. Each bind also registers the row with the inherited swipeManager.
 */
package com.fennovel.oldman.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.fennovel.common.adapter.BaseRecyclerViewHolder;
import com.fennovel.common.adapter.BaseRecyclerViewSwipeAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.ShareReceiveDevice;
import com.fennovel.oldman.listener.DeleteListener;
import com.fennovel.oldman.widget.ImageLoader2;

public class MineDeviceShareAdapter extends BaseRecyclerViewSwipeAdapter {
    private View.OnClickListener clickListener;
    //删除接口
    private DeleteListener deleteListener;

    public MineDeviceShareAdapter(RecyclerView recyclerView, int layoutResId) {
        super(recyclerView, layoutResId);
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder holder, int position) {
        super.bindItem(holder, position);
        // Runs after the base bind and registers the row's swipe layout under this position, so
        // the swipe manager tracks the row by position.
        swipeManager.bindView(holder.itemView, position);
    }

    @Override
    protected void convert(ViewHelper helper, int position, Object item) {
        // Every item must be a ShareReceiveDevice, or the cast throws ClassCastException.
        bindDevice(helper, position, (ShareReceiveDevice) item);
    }

    protected void bindDevice(ViewHelper helper, int position, ShareReceiveDevice item) {
        helper.setText(R.id.tv_name, item.nickname);
        helper.setText(R.id.tv_phone, item.phone);
        ImageLoader2.loadWithNullIcon(context, helper.getImageView(R.id.iv_head_logo), item.imageUrl);
        SwipeLayout swipeLayout = helper.getView(R.id.swipe_layout);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        helper.getView(R.id.delete).setOnClickListener(v -> {
            onDeleteClick(item, swipeLayout, v);
        });
        swipeLayout.getSurfaceView().setOnClickListener(v -> {
            onItemClick(position, v);
        });
    }

    /**
     * 删除设备分享
     *
     * @param deviceData
     * @param swipeLayout
     * @param view
     */
    private void onDeleteClick(ShareReceiveDevice deviceData, SwipeLayout swipeLayout, View view) {
        if (deleteListener == null) {
            return;
        }
        // Passes the userId, not the position, together with the row's SwipeLayout.
        deleteListener.onDelete(deviceData.userId, swipeLayout);
    }


    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * 条目点击
     *
     * @param index
     * @param view
     */
    private void onItemClick(int index, View view) {
        // The position goes into the tag because View.OnClickListener receives only the view.
        view.setTag(index);
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The same id is returned for every position; the swipe manager uses it to find the
        // SwipeLayout inside each row.
        return R.id.swipe_layout;
    }
}
