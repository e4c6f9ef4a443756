/*
 * Shows one card per health archive with the username and a center-cropped avatar. Five buttons
 * each call the matching OnHealthActionListener method with the item's business archive id. The
 * listener is read when a button is clicked and is not null-checked, so setListener has to run
 * before any button can be tapped.
 */
package com.fennovel.oldman.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.HealthBean;
import com.fennovel.oldman.widget.ImageLoader2;

public class HealthMainAdapter extends BaseRecyclerViewAdapter<HealthBean> {

    private OnHealthActionListener listener;

    public OnHealthActionListener getListener() {
        return listener;
    }

    public void setListener(OnHealthActionListener listener) {
        this.listener = listener;
    }

    public HealthMainAdapter(RecyclerView recyclerView, int layoutResId) {
        super(recyclerView, layoutResId);
    }

    @Override
    protected void convert(ViewHelper helper, int position, HealthBean item) {

        helper.setText(R.id.name, item.getUsername());
        ImageLoader2.loadCenterCropWithNullIcon(context, helper.getImageView(R.id.head), item.getImageUrl());
        // Each handler captures the item bound to this row, so a recycled card acts on its current
        // archive.
        helper.getView(R.id.healthDetail).setOnClickListener(v -> onDetailClick(item, v));
        helper.getView(R.id.healthData).setOnClickListener(v -> onDataClick(item, v));
        helper.getView(R.id.healthRecord).setOnClickListener(v -> onRecordClick(item, v));
        helper.getView(R.id.doctorRecord).setOnClickListener(v -> onDoctorRecordClick(item, v));
        helper.getView(R.id.delete).setOnClickListener(v -> onDeleteClick(item, v));
    }

    private void onDetailClick(HealthBean item, View v) {
        listener.onDetail(item.getBusinessArchiveId());
    }

    private void onDataClick(HealthBean item, View v) {
        listener.onData(item.getBusinessArchiveId());
    }

    private void onRecordClick(HealthBean item, View v) {
        listener.onRecord(item.getBusinessArchiveId());
    }

    private void onDoctorRecordClick(HealthBean item, View v) {
        listener.onDoctorRecord(item.getBusinessArchiveId());
    }

    private void onDeleteClick(HealthBean item, View v) {
        listener.onDelete(item.getBusinessArchiveId());
    }

    /**
     * Every callback receives the business archive id string of the tapped card.
     */
    public interface OnHealthActionListener {
        void onDetail(String id);

        void onData(String id);

        void onRecord(String id);

        void onDoctorRecord(String id);

        void onDelete(String id);
    }
}
