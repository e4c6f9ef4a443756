/*
 * Lists voice reminders with an on/off switch, a time and title line, and the weekdays they repeat
 * on. User toggles of the switch go to a CheckListener with the reminder id, the new state and the
 * position. The delete button sends the reminder id and the row's swipe layout to a
 * DeleteListener.
 */
package com.fennovel.oldman.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.OnItemChildSelectedListener;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.VoiceBean;
import com.fennovel.oldman.listener.CheckListener;
import com.fennovel.oldman.listener.DeleteListener;
import com.fennovel.oldman.utils.AppHelper;

public class VoiceAdapter extends BaseRecyclerViewAdapter<VoiceBean> {



    private CheckListener checkListener;
    private DeleteListener deleteListener;

    public VoiceAdapter(RecyclerView recyclerView, int resource) {
        super(recyclerView, resource);
    }

    @Override
    protected void convert(ViewHelper viewHelper, final int position, final VoiceBean data) {
        Switch await = (Switch) viewHelper.getView(R.id.swich_nodisturb);
        // remindStatus 1 means on; any other value shows the switch off.
        await.setChecked(data.remindStatus == 1);

        //提醒时间&标题
        viewHelper.setText(R.id.name,data.remindTime + " "+ data.title);
        //星期
        viewHelper.setText(R.id.time, AppHelper.formatWeekDays(ActivityUtils.getCurrentActivity(),data.week));

        await.setOnCheckedChangeListener((buttonView, isChecked) -> dispatchCheck(data,position, buttonView, isChecked));
        // The row swipes open to its delete button, which hands the reminder id on.
        viewHelper.getView(R.id.delete).setVisibility(View.VISIBLE);
        viewHelper.getView(R.id.delete).setOnClickListener(v -> deleteListener.onDelete(data.remindId, viewHelper.getView(R.id.swipe_layout)));

    }

    private void dispatchCheck(VoiceBean item, int pos, CompoundButton buttonView, boolean isChecked) {
        // setChecked during bind can fire the listener left on a recycled switch, so only a change
        // made while the button is pressed, that is a user toggle, gets through.
        if (!buttonView.isPressed())
            return;
        // checkListener is called without a null check, so setCheckListener must run before the
        // user can toggle a switch.
        checkListener.check(item.remindId,isChecked,pos);
    }

    /**
     * Delegates unchanged to the base adapter.
     */
    @Override
    public void setChildSelectedListener(OnItemChildSelectedListener childSelectedListener) {
        super.setChildSelectedListener(childSelectedListener);
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

}
