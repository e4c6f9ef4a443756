/*
 * Binds key/value info rows with a left label, a right value, an arrow shown only when isShowMore
 * is true, and an optional left icon given as a drawable resource id.
 */
package com.fennovel.oldman.adapter;

import android.support.v7.widget.RecyclerView;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.HealthInfoData;

public class HealthInfoAdapter extends BaseRecyclerViewAdapter<HealthInfoData> {

    public HealthInfoAdapter(RecyclerView recyclerView, int layoutResId) {
        super(recyclerView, layoutResId);
    }

    @Override
    protected void convert(ViewHelper helper, int position, HealthInfoData item) {
        helper.setText(R.id.tv_left, item.leftKey);
        // A null rightValue clears the right text; a zero resouce skips its view; 0 means there is no left image.
        if (item.rightValue != null) {
            helper.setText(R.id.tv_right, item.rightValue);
        } else {
            helper.setText(R.id.tv_right, "");
        }

        // The arrow is cleared explicitly because RecyclerView reuses row views, so an arrow set
        // for an earlier item would otherwise remain.
        if (!item.isShowMore) {
            helper.getImageView(R.id.iv_arrow).setImageDrawable(null);
        } else {
            helper.getImageView(R.id.iv_arrow).setImageResource(R.drawable.ic_mine_right);
        }

        if (item.resouce != 0) {
            helper.getImageView(R.id.img_left).setImageResource(item.resouce);
        }
    }
}
