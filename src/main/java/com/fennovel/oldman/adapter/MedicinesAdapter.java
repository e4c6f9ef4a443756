/*
 * Binds each medication record into a row showing its date range, name, course length and purpose.
 */
package com.fennovel.oldman.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.HealthAllBean;

/**
 * 文件描述: 用药史Adapter
 */
public class MedicinesAdapter extends BaseRecyclerViewAdapter<HealthAllBean.MedicinesBean> {

    public MedicinesAdapter(RecyclerView recyclerView, @LayoutRes int layoutResId) {
        super(recyclerView, layoutResId);
    }

    @Override
    protected void convert(ViewHelper helper, int position, HealthAllBean.MedicinesBean item) {
        // Start and end are joined with a hyphen exactly as they come, with no date formatting
        // here.
        helper.setText(R.id.medicines_date, item.getGmtStart() + "-" + item.getGmtEnd());
        helper.setText(R.id.name, item.getName());
        // Treatment code "1" shows one week, "2" half a month and "3" one month; any other code
        // shows empty text.
        helper.setText(R.id.medicines_process,item.getTreatment().equals("1")?"一周":item.getTreatment().equals("2")?"半个月":item.getTreatment().equals("3")?"一个月":"");
        helper.setText(R.id.action, item.getFunction());
    }

}
