/*
 * Renders device readings as one grouped list. The first row gets the shape_home_top background,
 * the last row gets shape_home_bottom, and middle rows are white; every row except the last shows
 * a divider line. Each row shows an icon, a name, a value (bold and enlarged, or "-/-" when
 * missing), a unit and a creation time or a dashed placeholder. The unit is hidden for items of
 * type "sleep". setListener stores a SelectListener that convert does not use.
 */
package com.fennovel.oldman.adapter;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.DeviceData;
import com.fennovel.oldman.listener.SelectListener;
import com.fennovel.oldman.widget.ImageLoader2;

public class HomeDeviceAdapter extends BaseRecyclerViewAdapter<DeviceData.HealthArchiveDetailVOS> {

    private SelectListener listener;


    public HomeDeviceAdapter(RecyclerView recyclerView, int layoutResId) {
        super(recyclerView, layoutResId);
    }

    @Override
    protected void convert(ViewHelper helper, int position, DeviceData.HealthArchiveDetailVOS item) {

        // The position 0 check comes first, so a single-item list gets the top background and a
        // visible line even though its only row is also the last.
        if (position == 0) {
            helper.getView(R.id.lay).setBackground(ContextCompat.getDrawable(context, R.drawable.shape_home_top));
            helper.getView(R.id.line).setVisibility(View.VISIBLE);

        } else if (position == data.size() - 1) {
            helper.getView(R.id.lay).setBackground(ContextCompat.getDrawable(context, R.drawable.shape_home_bottom));
            helper.getView(R.id.line).setVisibility(View.GONE);

        } else {
            helper.getView(R.id.lay).setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }

        ImageLoader2.loadImage(context, helper.getImageView(R.id.iv_head_logo), item.icon);
        helper.setText(R.id.tv_name, item.name);

        if (item.value != null) {
            SpannableString str = new SpannableString(item.value);
            // No unit is appended to this string, so the span styles the whole value.
            str.setSpan(new AbsoluteSizeSpan(20, true), 0, item.value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置字号为20sp，
            str.setSpan(new StyleSpan(Typeface.BOLD), 0, item.value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置为加粗

            helper.getTextView(R.id.value).setText(str);
        } else {

            helper.getTextView(R.id.value).setText("-/-");
        }

        // The unit text goes into tv_phone and the creation time into valueUnit.
        helper.setText(R.id.tv_phone, item.unit);

        if (item.gmtCreate != null) {
            helper.setText(R.id.valueUnit, item.gmtCreate);
        } else {
            helper.setText(R.id.valueUnit, "—/—  —:—");
        }

        // The match is exact and case-sensitive; a null type keeps the unit visible.
        if ("sleep".equals(item.type)) {
            helper.getTextView(R.id.tv_phone).setVisibility(View.GONE);
        } else {
            helper.getTextView(R.id.tv_phone).setVisibility(View.VISIBLE);
        }


    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }
}
