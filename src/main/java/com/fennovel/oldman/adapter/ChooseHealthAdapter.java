/*
 * Presents health archives as a single-choice list. Each row shows a name, a summary line and an
 * avatar, and the row at selectedPosition gets a tinted background. Row taps go to one
 * View.OnClickListener, with the position stored in the view's tag. setSelectedPosition moves the
 * highlight by rebinding every row, and getSelectedData returns the record at the selected
 * position.
 */
package com.fennovel.oldman.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.daimajia.swipe.SwipeLayout;
import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.HealthArchiveData;
import com.fennovel.oldman.widget.ImageLoader2;

public class ChooseHealthAdapter extends BaseRecyclerViewAdapter<HealthArchiveData> {
    /**
     * A value of -1 means no row is selected, and getSelectedData must not be called while it
     * holds that value.
     */
    private int selectedPosition = -1;
    private View.OnClickListener clickListener;

    public ChooseHealthAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void convert(ViewHelper helper, int position, HealthArchiveData data) {
        helper.setText(R.id.tv_name, data.username);
        // Each summary part is followed by two spaces. A 30-year-old with no relation or height
        // therefore reads as sex, two spaces, then 30 with the age unit, then two spaces.
        String infoBuilder = data.getSex(context, true) + "  ";
        if (data.guardianRelation != null) {
            infoBuilder += data.guardianRelation + "  ";
        }
        if (data.age != null) {
            infoBuilder += (String.valueOf(data.age) + context.getString(R.string.text_age_util) + "  ");
        }
        if (data.height != null) {
            infoBuilder += (String.valueOf(data.height) + context.getString(R.string.text_height_util) + "  ");
        }
        helper.setText(R.id.tv_info, infoBuilder);
        if (data.imageUrl != null && data.imageUrl.length() > 0) {
            ImageLoader2.loadImage(context, helper.getImageView(R.id.iv_head_logo), data.imageUrl);
        } else {
            // Without an image URL, the avatar falls back to the man icon for sex "0" and the
            // woman icon otherwise.
            if (data.sex.equals("0")) {
                helper.getImageView(R.id.iv_head_logo).setImageResource(R.drawable.dangan_icon_man_sel);
            } else {
                helper.getImageView(R.id.iv_head_logo).setImageResource(R.drawable.dangan_icon_woman_sel);
            }
        }
        SwipeLayout swipeLayout = (SwipeLayout) helper.getView(R.id.swipe_layout);
        // Swiping is disabled, so the row acts as a plain selectable item.
        swipeLayout.setSwipeEnabled(false);
        RelativeLayout relativeLayout = (RelativeLayout) helper.getView(R.id.bg_layout);
        relativeLayout.setOnClickListener(v -> onItemClick(position, v));
        relativeLayout.setBackgroundColor(getSelectedColor(selectedPosition == position));
    }

    private void onItemClick(int position, View v) {
        // The tag carries the row position because OnClickListener receives only the view.
        v.setTag(position);
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public int getSelectedColor(boolean isSelected) {
        return isSelected ? ContextCompat.getColor(context, R.color.color_1a4775f4) : ContextCompat.getColor(context, R.color.common_white);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public HealthArchiveData getSelectedData() {
        return data.get(selectedPosition);
    }
}
