/*
 * Lists reminders, each with an on/off switch, the reminder time and title, and the formatted
 * weekdays. Toggles made by the user are passed to the CheckListener with the reminder id, the new
 * state and the position.
 */
package com.fennovel.oldman.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.OnItemChildSelectedListener;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.VoiceBean;
import com.fennovel.oldman.listener.CheckListener;
import com.fennovel.oldman.utils.AppHelper;

public class ClockAdapter extends BaseRecyclerViewAdapter<VoiceBean> {
    private CheckListener listener;

    public ClockAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void convert(ViewHelper helper, int position, VoiceBean data) {
        Switch zhuShi = (Switch) helper.getView(R.id.swich_nodisturb);
        // setChecked runs before the new listener is attached, so on a recycled row it can fire
        // the listener left by the previous binding. The isPressed test in onCheckChanged drops
        // such calls.
        zhuShi.setChecked(data.remindStatus == 1);
        helper.setText(R.id.name, data.remindTime + " " + data.title);
        helper.setText(R.id.time, AppHelper.formatWeekDays(ActivityUtils.getApp(), data.week));
        zhuShi.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(data, position, buttonView, isChecked));
    }

    private void onCheckChanged(VoiceBean data, int position, CompoundButton buttonView, boolean isChecked) {
        // Only a toggle made by touch is reported, and changes made during binding are ignored.
        if (buttonView.isPressed()) {
            listener.check(data.remindId, isChecked, position);
        }
    }

    @Override
    public void setChildSelectedListener(OnItemChildSelectedListener itemChildSelectedListener) {
        super.setChildSelectedListener(itemChildSelectedListener);
    }

    public void setListener(CheckListener listener) {
        this.listener = listener;
    }
}
