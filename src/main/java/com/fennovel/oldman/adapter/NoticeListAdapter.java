/*
 * Binds each notice into a row with a title, a subtitle, a push time and a title picture loaded
 * from its URL.
 */
package com.fennovel.oldman.adapter;

import android.support.v7.widget.RecyclerView;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.NoticeMessageData;
import com.fennovel.oldman.widget.ImageLoader2;

public class NoticeListAdapter extends BaseRecyclerViewAdapter<NoticeMessageData> {

    public NoticeListAdapter(RecyclerView recyclerView, int layoutResId) {
        super(recyclerView, layoutResId);
    }

    @Override
    protected void convert(ViewHelper helper, int position, NoticeMessageData item) {
        // Only a null title is replaced by the fixed text; an empty title stays empty.
        helper.setText(R.id.tv_name, item.title == null ? "测试公告标题" : item.title);
        helper.setText(R.id.tv_phone, item.smallTitle);
        // pushTime is shown as stored, with no formatting here.
        helper.setText(R.id.tv_time, item.pushTime);
        ImageLoader2.loadImage(context, helper.getImageView(R.id.iv_head_logo), item.titlePicture);
    }
}
