/*
 * Fills one emergency-contact card per linkman entry and numbers the titles from 1, so the first
 * row is contact 1. A null name, relation or phone shows as empty text.
 */
package com.fennovel.oldman.adapter;

import android.support.v7.widget.RecyclerView;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.HealthAllBean;

public class ArchiveAdapter extends BaseRecyclerViewAdapter<HealthAllBean.ArchiveBean.LinkmanBean> {
    public ArchiveAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void convert(ViewHelper helper, int position, HealthAllBean.ArchiveBean.LinkmanBean data) {
        helper.setText(R.id.title, "紧急联系人" + (position + 1));
        helper.setText(R.id.name, data.getName() != null ? data.getName() : "");
        helper.setText(R.id.relation, data.getGuardianRelation() != null ? data.getGuardianRelation() : "");
        helper.setText(R.id.contact, data.getPhone() != null ? data.getPhone() : "");
        // Sex 1 shows female and any other value, including 0, shows male, which is the opposite
        // test to ApplyRecordAdapter.
        helper.setText(R.id.sex, data.getSex() == 1 ? "女" : "男");
    }
}
