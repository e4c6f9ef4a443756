/*
 * Shows a row of remote photos and marks one position as selected by enlarging its image. Each
 * bind reads the selected index from selectedPosition. updateSelectedPosition changes the index
 * and rebinds every row, while setSelectedPosition only stores it. Taps reach an ItemClickListener
 * as the tapped position.
 */
package com.fennovel.oldman.adapter;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.RemotelyPhotoBean;
import com.fennovel.oldman.widget.ImageLoader2;

public class RemotelyPhotoAdapter extends BaseRecyclerViewAdapter<RemotelyPhotoBean> {
    //当前选中的条目索引
    private int selectedPosition = 0;
    private ItemClickListener itemClickListener3;

    /**
     * 更新选中的条目
     */
    public void updateSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 构造器初始化
     */
    public RemotelyPhotoAdapter(RecyclerView rv, int layoutId) {
        super(rv, layoutId);
    }

    @Override
    protected void convert(ViewHelper holder, final int position, RemotelyPhotoBean item) {
        ImageView img = holder.getImageView(R.id.img);
        ImageLoader2.loadWithPlaceholder(ActivityUtils.getCurrentActivity(), img, item.imageUrl);
        // dispatchItemClick calls the listener without a null check, so setItemClickListener must
        // run before the first tap.
        img.setOnClickListener(v -> dispatchItemClick(position, v));
        // The scale is animated on every bind, so a row that loses the selection shrinks back to
        // 1.0 once notifyDataSetChanged rebinds it; translationZ is 1 in both cases.
        if (selectedPosition == position) {
            ViewCompat.animate(img).scaleX(1.17F).scaleY(1.17F).translationZ(1).start();
        } else {
            ViewCompat.animate(img).scaleX(1.0F).scaleY(1.0F).translationZ(1).start();
        }
    }

    private void dispatchItemClick(int pos, View v) {
        itemClickListener3.onItemClick(pos);

    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener3 = listener;
    }

    /**
     * Unlike updateSelectedPosition this does not notify, so the new selection shows only when
     * rows are next bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

}
