/*
 * Binds share-receiver entries into swipeable rows that show a nickname, a phone number and an
 * avatar. A tap on a row's delete button is passed to a registered DeleteListener along with that
 * entry's userId and the row's SwipeLayout. convert casts each untyped item to ShareReceiveDevice,
 * and bindDevice then fills the views. bindItem also hands each bound row to swipeManager so its
 * swipe state follows the adapter position.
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

public class DeviceShareAdapter extends BaseRecyclerViewSwipeAdapter {

    private DeleteListener deleteListener;

    public DeviceShareAdapter(RecyclerView recyclerView, int swipeLayoutId) {
        super(recyclerView, swipeLayoutId);
    }

    @Override
    protected void convert(ViewHelper helper, int position, Object item) {
        // The adapter is raw, so items arrive as Object; an item of any other type throws
        // ClassCastException at this cast.
        bindDevice(helper, position, (ShareReceiveDevice) item);
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder holder, int position) {
        super.bindItem(holder, position);
        // The base binding runs first, then swipeManager.bindView ties the row's swipe state to
        // this position.
        swipeManager.bindView(holder.itemView, position);
    }

    protected void bindDevice(ViewHelper helper, int position, ShareReceiveDevice item) {

        helper.setText(R.id.tv_name, item.nickname);
        helper.setText(R.id.tv_phone, item.phone);

        // The more icon is hidden in every row of this list.
        helper.getView(R.id.more_icon).setVisibility(View.GONE);
        ImageLoader2.loadWithNullIcon(context, helper.getImageView(R.id.iv_head_logo), item.imageUrl);

        SwipeLayout layout = (SwipeLayout) helper.getView(R.id.swipe_layout);
        layout.setShowMode(SwipeLayout.ShowMode.PullOut);

        // item and layout are captured at bind time, so a recycled row's listener is replaced with
        // one for its current item.
        helper.getView(R.id.delete).setOnClickListener(v -> onDeleteClick(item, layout, v));
    }

    private void onDeleteClick(ShareReceiveDevice item, SwipeLayout layout, View v) {

        // With no listener registered, tapping delete does nothing and the swipe stays open.
        if (deleteListener == null) return;

        deleteListener.onDelete(item.userId, layout);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_layout;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
