/*
 * Binds medical visit records into rows of fixed headings and their values, and reports a tapped
 * row by the record's id through RecordClickListener.
 */
package com.fennovel.oldman.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.SeeDoctorRecord;

public class SeeDoctorRecordAdapter extends BaseRecyclerViewAdapter<SeeDoctorRecord> {

    private RecordClickListener clickListener;

    public interface RecordClickListener {
        void click(String id);
    }

    public SeeDoctorRecordAdapter(RecyclerView rv, int layoutId) {
        super(rv, layoutId);
    }

    @Override
    protected void convert(ViewHelper holder, int pos, SeeDoctorRecord item) {

        //设置标题头
        holder.setText(R.id.timeHead, "就诊时间：");
        holder.setText(R.id.nameHead, "诊断结果");
        holder.setText(R.id.secondHead, "就诊医院");
        holder.setText(R.id.thirdHead, "就诊科室");
        holder.setText(R.id.fourHead, "医生");

        //设置值

        holder.setText(R.id.time, item.getGmtVisit());
        holder.setText(R.id.name, item.getDiagnoseResult());
        holder.setText(R.id.sex, item.getHospital());
        holder.setText(R.id.cardid, item.getDepartment());
        holder.setText(R.id.checkTime, item.getDoctor());

        // dispatchRecordClick calls clickListener without a null check, so setClickListener must
        // run before a row can be tapped.
        holder.getView(R.id.lay).setOnClickListener(view -> dispatchRecordClick(item, view));
    }

    private void dispatchRecordClick(SeeDoctorRecord item, View view) {
        clickListener.click(item.getId());
    }

    public RecordClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(RecordClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
