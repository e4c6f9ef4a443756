/*
 * Lists FenceBean entries in swipeable rows, treating position 0 as the family entry. That row
 * gets a bold name and the family icon, shows a prompt when it has no address, and cannot be
 * deleted. Deleting it shows a ConfirmDialog built in the constructor; any other row closes its
 * swipe and passes the fence id and layout to the DeleteListener. Tapping a row's surface tags the
 * view with its position and forwards it to the OnClickListener. updateFence writes an edited bean
 * back at the index it carries.
 */
package com.fennovel.oldman.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.fennovel.common.adapter.BaseRecyclerViewSwipeAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.FenceBean;
import com.fennovel.oldman.listener.DeleteListener;
import com.fennovel.oldman.popupwindow.ConfirmDialog;

public class FenceAdapter extends BaseRecyclerViewSwipeAdapter<FenceBean> {

    private DeleteListener deleteListener;
    private View.OnClickListener clickListener;
    /**
     * Built once per adapter with type 4 and the map_fence_cant_delete title, then reused for
     * every delete tap on the first row.
     */
    private ConfirmDialog tipPopup;

    public FenceAdapter(RecyclerView recyclerView, int swipeLayoutId, Activity activity) {
        super(recyclerView, swipeLayoutId);
        if (tipPopup == null) {
            tipPopup = new ConfirmDialog(activity);
            tipPopup.setType(4).setTitleText(activity.getResources().getString(R.string.map_fence_cant_delete));
        }
    }

    @Override
    protected void convert(ViewHelper helper, int position, FenceBean item) {
        helper.setText(R.id.tv_name, item.fenceName);
        helper.setText(R.id.tv_info, item.address);
        // The first row is the family entry; when its address is null, the info line shows the
        // map_please_add text instead.
        if (position == 0) {
            helper.getTextView(R.id.tv_name).setTypeface(null, Typeface.BOLD);
            helper.getImageView(R.id.image).setImageResource(R.drawable.ic_map_family);
            if (item.address == null) {
                helper.setText(R.id.tv_info, R.string.map_please_add);
            }
        } else {
            helper.getImageView(R.id.image).setImageResource(R.drawable.ic_map_fence);
        }

        SwipeLayout layout = (SwipeLayout) helper.getView(R.id.swipe_layout);
        layout.setShowMode(SwipeLayout.ShowMode.PullOut);

        // Both listeners capture position and item at bind time, so they act on whatever the row
        // held at its last bind.
        helper.getView(R.id.delete).setOnClickListener(v -> onDeleteClick(position, layout, item, v));
        layout.getSurfaceView().setOnClickListener(v -> onItemClick(position, v));
    }

    private void onDeleteClick(int position, SwipeLayout layout, FenceBean item, View v) {
        if (deleteListener == null) {
            return;
        }

        // The first row is never passed to the listener; the dialog opens and the swipe closes
        // only if the dialog is not already showing.
        if (position == 0) {
            if(!tipPopup.isShowing()){
                tipPopup.show();
                layout.close();
            }
            return;
        }
        // The swipe is closed before the listener is notified, so the row is back in its resting
        // state when deletion handling starts.
        layout.close();
        deleteListener.onDelete(item.id, layout);
    }

    private void onItemClick(int position, View v) {
        // The position travels in the view's tag, so the click listener has to read it back with
        // getTag and cast it to Integer.
        v.setTag(position);
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_layout;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void updateFence(FenceBean item)
    {
        // item.selPoition must be a valid index into getData(), otherwise set throws
        // IndexOutOfBoundsException; notifyDataSetChanged then rebinds every row.
        getData().set(item.selPoition, item);
        notifyDataSetChanged();

    }
}
