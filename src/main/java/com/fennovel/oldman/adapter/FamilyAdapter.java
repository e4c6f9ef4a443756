/*
 * Fills each row of a family-history list with the guardian relation and the name from a
 * FamilyHistoriesBean; the rows have no click handling and the adapter keeps no state beyond the
 * base adapter's data.
 */
package com.fennovel.oldman.adapter;

import android.support.v7.widget.RecyclerView;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.HealthAllBean;

public class FamilyAdapter extends BaseRecyclerViewAdapter<HealthAllBean.FamilyHistoriesBean> {

    public FamilyAdapter(RecyclerView recyclerView, int layoutResId) {
        super(recyclerView, layoutResId);
    }

    @Override
    protected void convert(ViewHelper helper, int position, HealthAllBean.FamilyHistoriesBean item) {
        helper.setText(R.id.relation, item.getGuardianRelation());
        helper.setText(R.id.name, item.getName());
    }
}
