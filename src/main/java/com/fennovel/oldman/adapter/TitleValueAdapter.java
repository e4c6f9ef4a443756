/*
 * Shows title and value pairs, where some titles switch the row to an image or to a bold heading
 * with no value.
 */
package com.fennovel.oldman.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.TitleValueBean;
import com.fennovel.oldman.widget.ImageLoader2;

public class TitleValueAdapter extends BaseRecyclerViewAdapter<TitleValueBean> {

    public TitleValueAdapter(RecyclerView recyclerView, int resource) {
        super(recyclerView, resource);
    }

    @Override
    protected void convert(ViewHelper viewHelper, int position, TitleValueBean data) {
        String title = data.title;
        String value = data.value;

        TextView titleTx = viewHelper.getTextView(R.id.titleTx);
        TextView valueTx = viewHelper.getTextView(R.id.valueTx);
        ImageView img = viewHelper.getImageView(R.id.img);
        // Each bind first resets the typeface and visibility, because a recycled row would
        // otherwise keep the image or bold heading of the row it showed before.
        titleTx.setText(title);
        titleTx.setTypeface(Typeface.DEFAULT);
        valueTx.setVisibility(View.VISIBLE);
        img.setVisibility(View.GONE);


        // Only the exact title "头像" shows the image, and an empty value leaves it without a new
        // load. Titles containing "紧急联系人" become bold headings with the value hidden. All other
        // titles, including those with "服务状态", show the value text.
        if (title.equals("头像")) {
            valueTx.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(value)) {
                ImageLoader2.loadCenterCropWithNullIcon(context, img, value);
            }
        } else if (title.contains("紧急联系人")){
            titleTx.setTypeface(Typeface.DEFAULT_BOLD);
            valueTx.setVisibility(View.GONE);

        }else if (title.contains("服务状态")){
            valueTx.setText(value);

        } else {
            valueTx.setText(value);
        }
    }
}
