/*
 * Binds each MessageListData into a row with a title, a subtitle and a local icon.
 */
package com.fennovel.oldman.adapter;

import android.support.v7.widget.RecyclerView;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.MessageListData;

public class MessageListAdapter extends BaseRecyclerViewAdapter<MessageListData>{

    public MessageListAdapter(RecyclerView recyclerView, int layoutResId) {
        super(recyclerView, layoutResId);
    }

    @Override
    protected void convert(ViewHelper helper, int position, MessageListData item) {
        helper.setText(R.id.tv_name, item.messageTitle);
        helper.setText(R.id.tv_phone, item.messageSubTitle);
        // messageIcon is used as a drawable resource id and set directly, without the remote image
        // loader the other adapters use.
        helper.getImageView(R.id.iv_head_logo).setImageResource(item.messageIcon);
    }

}
