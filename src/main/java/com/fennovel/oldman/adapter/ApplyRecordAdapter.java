/*
 * Binds each application record to a list row. It shows creation time, name, sex, credential
 * number and audit time as text, using an empty string wherever a field is null. It then sets a
 * status label with its colour, and finally the bottom margin of the row container. That margin is
 * chosen against the adapter's own data list, so the list must match what the RecyclerView shows.
 */
package com.fennovel.oldman.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.common.utils.DensityUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.ApplyRecordBean;

public class ApplyRecordAdapter extends BaseRecyclerViewAdapter<ApplyRecordBean> {
    public ApplyRecordAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void convert(ViewHelper helper, int position, ApplyRecordBean data) {
        if (data.gmtCreate != null) {
            helper.setText(R.id.time, data.gmtCreate);
        } else {
            helper.setText(R.id.time, "");
        }
        if (data.username != null) {
            helper.setText(R.id.name, data.username);
        } else {
            helper.setText(R.id.name, "");
        }
        // Sex 0 shows male, and every other value, including unexpected ones, shows female.
        helper.setText(R.id.sex, data.sex == 0 ? "男" : "女");
        if (data.credentialsNo != null) {
            helper.setText(R.id.cardid, data.credentialsNo);
        } else {
            helper.setText(R.id.cardid, "");
        }
        if (data.gmtAudit != null) {
            helper.setText(R.id.checkTime, data.gmtAudit);
        } else {
            helper.setText(R.id.checkTime, "");
        }
        // Status 0 blanks the label. Status 1 means under review, 2 approved and 3 rejected, and
        // each of these gets its own colour resource. A colour is only applied in those three
        // branches.
        if (data.status == 0) {
            helper.setText(R.id.status, "");
        } else if (data.status == 1) {
            helper.setText(R.id.status, "审核中");
            helper.getTextView(R.id.status).setTextColor(ContextCompat.getColor(context, R.color.color_blood));
        } else if (data.status == 2) {
            helper.setText(R.id.status, "已通过");
            helper.getTextView(R.id.status).setTextColor(ContextCompat.getColor(context, R.color.color_excellent));
        } else if (data.status == 3) {
            helper.setText(R.id.status, "已拒绝");
            helper.getTextView(R.id.status).setTextColor(ContextCompat.getColor(context, R.color.color_bad));
        }
        // Only the last row gets a 20dp bottom margin; the others have none, as in the layout. The
        // cast requires R.id.lay to sit directly inside a LinearLayout.
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.lay);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        // this.data is the adapter's list, not the bound item. With five records, only position 4
        // takes the margin, which dp2px converts to pixels for the screen density.
        if (position == this.data.size() - 1) {
            layoutParams.bottomMargin = DensityUtils.dp2px(20.0F);
        } else {
            layoutParams.bottomMargin = 0;
        }
        linearLayout.setLayoutParams(layoutParams);

    }
}
