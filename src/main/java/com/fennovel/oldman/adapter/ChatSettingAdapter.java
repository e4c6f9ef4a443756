/*
 * Lists group members, each with an avatar, a name and a manager badge that shows only for member
 * type 1. Member type 3 gets a sex-based icon and other types get a blank icon. A non-empty image
 * URL is then loaded over that default with center crop.
 */
package com.fennovel.oldman.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.ChatSettingBean;
import com.fennovel.oldman.widget.ImageLoader2;

public class ChatSettingAdapter extends BaseRecyclerViewAdapter<ChatSettingBean.GroupMemberItemsBean> {

    public ChatSettingAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void convert(ViewHelper helper, int position, ChatSettingBean.GroupMemberItemsBean data) {
        if (data.getMemberType() == 3) {
            // Sex 1 picks the woman icon, and any other value picks the man icon.
            helper.getImageView(R.id.icon).setImageDrawable(ContextCompat.getDrawable(context, data.getSex() == 1 ? R.drawable.dangan_icon_woman_sel : R.drawable.dangan_icon_man_sel));
        } else {
            helper.getImageView(R.id.icon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.dangan_icon_null));
        }
        // The default drawable is set first, so a recycled row without a URL does not keep the
        // image of the member previously bound to that view.
        if (!StringUtils.isEmpty(data.getImageUrl())) {
            ImageLoader2.loadCenterCrop(context, helper.getImageView(R.id.icon), data.getImageUrl());
        }
        helper.setText(R.id.name, data.getUserName());
        if (data.getMemberType() == 1) {
            helper.getView(R.id.manager).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.manager).setVisibility(View.GONE);
        }
    }
}
