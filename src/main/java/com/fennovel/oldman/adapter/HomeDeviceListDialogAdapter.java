/*
 * Binds one row per HomeDeviceListData, showing the user's name, a device icon, a shared marker
 * and an avatar. It tints the row whose deviceCode matches the device code read from Hawk when the
 * adapter is built. The base BaseRecyclerViewAdapter calls convert for each row. The saved code is
 * read only once, so a later change in Hawk shows only in a newly built adapter.
 */
package com.fennovel.oldman.adapter;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.orhanobut.hawk.Hawk;
import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.HomeDeviceListData;
import com.fennovel.oldman.widget.ImageLoader2;

public class HomeDeviceListDialogAdapter extends BaseRecyclerViewAdapter<HomeDeviceListData> {
    /**
     * Null or empty when Hawk holds no "device_code"; in that case no row is tinted.
     */
    private String selectedDeviceCode;

    public HomeDeviceListDialogAdapter(RecyclerView recyclerView, @LayoutRes int layoutResId) {
        super(recyclerView, layoutResId);
        selectedDeviceCode= (String) Hawk.get("device_code");
    }

    @Override
    protected void convert(ViewHelper helper, int position, HomeDeviceListData item) {
        RelativeLayout relativeLayout=helper.getView(R.id.layout);
        // Both branches set a colour, so a recycled row never keeps the highlight from an earlier
        // item.
        if(!TextUtils.isEmpty(selectedDeviceCode)&&item.deviceCode.equals(selectedDeviceCode)){
            relativeLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_1a4775f4));
        } else {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.common_white));
        }
        helper.setText(R.id.tv_name, item.userName);
        ImageLoader2.loadImage(context, helper.getImageView(R.id.deviceType), item.iconUrl);
        helper.getImageView(R.id.isShare).setVisibility(item.isShare ? View.VISIBLE : View.GONE);
        // sex 1 gets the woman icon and every other value gets the man icon. This is the fallback;
        // a non-empty userImg is then loaded into the same view over it.
        if (item.sex == 1) {
            helper.getImageView(R.id.iv_head_logo).setImageResource(R.drawable.dangan_icon_woman_sel);
        } else {
            helper.getImageView(R.id.iv_head_logo).setImageResource(R.drawable.dangan_icon_man_sel);
        }
        if (!StringUtils.isEmpty(item.userImg)) {
            ImageLoader2.loadImage(context, helper.getImageView(R.id.iv_head_logo), item.userImg);
        }
    }
}
