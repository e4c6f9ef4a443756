/*
 * Lists health archive entries in swipeable rows, each showing a name, a summary line and an
 * avatar. Delete taps go to the DeleteListener with item.id and the row's layout. Surface taps go
 * to the OnClickListener, with the position stored in the view's tag. updateData replaces the bean
 * at its selPoition index and redraws the whole list.
 */
package com.fennovel.oldman.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.fennovel.common.adapter.BaseRecyclerViewSwipeAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.HealthArchiveData;
import com.fennovel.oldman.listener.DeleteListener;
import com.fennovel.oldman.widget.ImageLoader2;

public class HealthAdapter extends BaseRecyclerViewSwipeAdapter<HealthArchiveData> {

    private DeleteListener deleteListener;
    private View.OnClickListener clickListener;

    public HealthAdapter(RecyclerView recyclerView, int swipeLayoutId) {
        super(recyclerView, swipeLayoutId);
    }

    @Override
    protected void convert(ViewHelper helper, int position, HealthArchiveData item) {

        helper.setText(R.id.tv_name, item.username);
        // The summary starts with the sex text. The relation, age with its unit and height with
        // its unit are appended only when non-null, and each piece is followed by two spaces. For
        // example, age "70" with no relation or height gives the sex text, two spaces, then "70",
        // the age unit and two spaces.
        String description = item.getSex(context, true) + "  ";
        if (item.guardianRelation != null) {
            description += item.guardianRelation + "  ";
        }
        if (item.age != null) {
            description += item.age + context.getString(R.string.text_age_util) + "  ";
        }
        if (item.height != null) {
            description += item.height + context.getString(R.string.text_height_util) + "  ";
        }
        helper.setText(R.id.tv_info, description);

        // A non-empty imageUrl is loaded; otherwise the avatar falls back to the man icon when sex
        // is "0" and to the woman icon for any other value.
        if (item.imageUrl != null && item.imageUrl.length() > 0) {
            ImageLoader2.loadImage(context, helper.getImageView(R.id.iv_head_logo), item.imageUrl);
        } else {
            if (item.sex.equals("0")) {
                helper.getImageView(R.id.iv_head_logo).setImageResource(R.drawable.dangan_icon_man_sel);
            } else {
                helper.getImageView(R.id.iv_head_logo).setImageResource(R.drawable.dangan_icon_woman_sel);
            }
        }

        SwipeLayout layout = (SwipeLayout) helper.getView(R.id.swipe_layout);
        layout.setShowMode(SwipeLayout.ShowMode.PullOut);

        // Both handlers capture item and position at bind time, so a recycled row acts on the item
        // it was last bound to.
        helper.getView(R.id.delete).setOnClickListener(v -> onDeleteClick(item, layout, v));
        layout.getSurfaceView().setOnClickListener(v -> onItemClick(position, v));
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_layout;
    }

    private void onDeleteClick(HealthArchiveData item, SwipeLayout layout, View v) {
        // With no listener, the delete tap does nothing; unlike FenceAdapter, this handler never
        // closes the swipe itself.
        if (deleteListener == null) {
            return;
        }
        deleteListener.onDelete(item.id, layout);
    }

    private void onItemClick(int position, View v) {
        // The click listener recovers the row position from the view's tag as an Integer.
        v.setTag(position);
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void updateData(HealthArchiveData item) {
        // selPoition must be a valid index into getData(), otherwise set throws
        // IndexOutOfBoundsException.
        getData().set(item.selPoition, item);
        notifyDataSetChanged();
    }
}
