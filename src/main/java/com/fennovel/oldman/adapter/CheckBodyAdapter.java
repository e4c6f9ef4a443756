/*
 * Reuses a shared row layout for physical examination records. It relabels the headers as time,
 * examination hospital and examination doctor, hides the lay3 and lay4 rows, and fills in the
 * time, hospital and doctor. A tap on the row passes the record id to the BodyCheckListener.
 */
package com.fennovel.oldman.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.BodyCheckBean;

public class CheckBodyAdapter extends BaseRecyclerViewAdapter<BodyCheckBean> {

    private BodyCheckListener listener;

    public CheckBodyAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void convert(ViewHelper helper, int position, BodyCheckBean data) {
        helper.setText(R.id.timeHead, "时间：");
        helper.setText(R.id.nameHead, "体检医院");
        helper.setText(R.id.secondHead, "体检医生");
        helper.getView(R.id.lay3).setVisibility(View.GONE);
        helper.getView(R.id.lay4).setVisibility(View.GONE);
        helper.setText(R.id.time, data.getExamineTime());
        helper.setText(R.id.name, data.getHospital());
        // The doctor goes into the view with id sex, because the shared layout's second field is
        // reused for it.
        helper.setText(R.id.sex, data.getDoctor());
        helper.getView(R.id.lay).setOnClickListener(v -> onItemClick(data, v));
    }

    private void onItemClick(BodyCheckBean data, View v) {
        // setListener must be called before any row is tapped.
        listener.click(data.getId());
    }

    public BodyCheckListener getListener() {
        return listener;
    }

    public void setListener(BodyCheckListener listener) {
        this.listener = listener;
    }

    public interface BodyCheckListener {
        void click(String id);
    }
}
