/*
 * Binds each past-illness record with its name, hospital and date, and picks the two field labels
 * from the record's index.
 */
package com.fennovel.oldman.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.HealthAllBean;

/**
 * 文件描述: 既往史Adapter
 */
public class PastHistoriesAdapter extends BaseRecyclerViewAdapter<HealthAllBean.PastHistoriesBean.IllnessHistoriesBean> {

    public PastHistoriesAdapter(RecyclerView recyclerView, @LayoutRes int layoutResId) {
        super(recyclerView, layoutResId);
    }

    @Override
    protected void convert(ViewHelper helper, int position, HealthAllBean.PastHistoriesBean.IllnessHistoriesBean item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.diagnose_hospital, item.getHospital());
        helper.setText(R.id.diagnose_time, item.getGmtDiagnose());
        // Index 0 labels diagnosis time and hospital, 1 surgery time and diagnosing hospital, 2
        // occurrence time and diagnosing hospital, and 3 occurrence time and transfusion volume.
        // Any other index sets no label, so a recycled row keeps the labels from its previous
        // item.
        if (item.getIndex() == 0) {
            helper.setText(R.id.tag1, "确诊时间");
            helper.setText(R.id.tag2, "确诊医院");
        } else if (item.getIndex() == 1) {
            helper.setText(R.id.tag1, "手术时间");
            helper.setText(R.id.tag2, "诊断医院");
        } else if (item.getIndex() == 2) {
            helper.setText(R.id.tag1, "发生时间");
            helper.setText(R.id.tag2, "诊断医院");
        } else if (item.getIndex() == 3) {
            helper.setText(R.id.tag1, "发生时间");
            helper.setText(R.id.tag2, "输血量");
        }
    }

}
