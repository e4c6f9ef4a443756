package com.fennovel.oldman.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.MsgRemindBean;

/**
 * Reminder messages with an unread dot, an optional date header and a clickable fence area.
 */
public class MsgRemindAdapter extends BaseRecyclerViewAdapter<MsgRemindBean> {
    public WarnListAdapter.ItemClickListener listener;

    public MsgRemindAdapter(RecyclerView recyclerView, @LayoutRes int layoutResId) {
        super(recyclerView, layoutResId);
    }

    @Override
    protected void convert(ViewHelper helper, int position, MsgRemindBean item) {
        // The red dot is shown only while the message is unread.
        if (item.isAlreadyRead()) {
            helper.getView(R.id.red).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.red).setVisibility(View.VISIBLE);
        }
        // Only rows marked top show the date header and its divider views.
        if (item.top) {
            helper.getTextView(R.id.date).setVisibility(View.VISIBLE);
            helper.getImageView(R.id.view).setVisibility(View.VISIBLE);
            helper.getView(R.id.nullView).setVisibility(View.VISIBLE);
        } else {
            helper.getTextView(R.id.date).setVisibility(View.GONE);
            helper.getImageView(R.id.view).setVisibility(View.GONE);
            helper.getView(R.id.nullView).setVisibility(View.GONE);
        }
        helper.getTextView(R.id.title).setText("[" + item.getRelation() + "]" + item.getOperationType() + item.getOperationContent());
        // Hidden when operationContent is null or content is empty. The text shown is content, not
        // operationContent.
        if (item.getOperationContent() == null || StringUtils.isEmpty(item.content)) {
            helper.getTextView(R.id.value).setVisibility(View.GONE);
        } else {
            helper.getTextView(R.id.value).setVisibility(View.VISIBLE);
            helper.getTextView(R.id.value).setText(item.content);
        }
        // The time and date are written only when non-null; a null device code clears its view.
        if (item.time != null) {
            helper.setText(R.id.time, item.time);
        }
        if (item.date != null) {
            helper.setText(R.id.date, item.date);
        }
        if (item.getDeviceCode() != null) {
            helper.setText(R.id.deviceCode, "设备编码：" + item.getDeviceCode());
        } else {
            helper.setText(R.id.deviceCode, "");
        }
        helper.getView(R.id.fenceLay).setOnClickListener(v -> {
            onFenceClick(item, position, v);
        });
    }

    /**
     * 围栏点击
     *
     * @param item
     * @param view
     */
    private void onFenceClick(MsgRemindBean item, int index, View view) {
        // The listener is WarnListAdapter's interface and has no null check, so it must be set
        // before any fence area is clicked.
        listener.itemClick(item.id, index);
    }

    public void setListener(WarnListAdapter.ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        /**
         * @param string id
         * @param index 位置
         */
        void onItemClick(String string, int index);
    }
}
