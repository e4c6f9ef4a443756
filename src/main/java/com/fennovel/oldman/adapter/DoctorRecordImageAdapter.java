/*
 * Shows a list of image URLs, one image per row loaded with a placeholder. A tap on an image is
 * reported to the OnImageClickListener as that item's adapter position. The listener is read
 * without a null check when a tap happens, so setImageClickListener has to run before any image
 * can be tapped.
 */
package com.fennovel.oldman.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.widget.ImageLoader2;

/**
 * 医生建议-照片
 */
public class DoctorRecordImageAdapter extends BaseRecyclerViewAdapter<String> {
    private OnImageClickListener imageClickListener;

    public OnImageClickListener getImageClickListener() {
        return imageClickListener;
    }

    public void setImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public DoctorRecordImageAdapter(RecyclerView recyclerView, int layoutResId) {
        super(recyclerView, layoutResId);
    }

    @Override
    protected void convert(ViewHelper helper, int position, String item) {
        ImageLoader2.loadWithPlaceholder(context, helper.getImageView(R.id.img), item);
        // The position is captured when the row is bound, so the reported index is the one from
        // its last bind.
        helper.getView(R.id.img).setOnClickListener(v -> onImageClick(position, v));
    }

    private void onImageClick(int position, View v) {
        imageClickListener.onImageClick(position);
    }

    /**
     * Receives the index into the adapter's list of image URLs.
     */
    public interface OnImageClickListener {
        void onImageClick(int position);
    }
}
