/*
 * Binds each message setting as a name with an on/off switch. Only toggles made by the user are
 * reported to a CheckListener, as the setting's key and its new state.
 */
package com.fennovel.oldman.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.MessageSettingBean;

/**
 * 消息设置
 */
public class MessageSettingAdapter extends BaseRecyclerViewAdapter<MessageSettingBean> {
    private CheckListener listener;

    public MessageSettingAdapter(RecyclerView recyclerView, int layoutResId) {
        super(recyclerView, layoutResId);
    }

    @Override
    protected void convert(ViewHelper helper, int position, MessageSettingBean item) {
        helper.setText(R.id.name, item.getName());
        Switch view = helper.getView(R.id.check);
        // Status 1 means on; any other value means off.
        view.setChecked(item.getStatus() == 1 ? true : false);
        // setChecked runs while the recycled switch still carries the previous item's listener.
        // That is why onCheckChanged must filter out changes not made by touch.
        view.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onCheckChanged(item, buttonView, isChecked);
        });
    }

    private void onCheckChanged(MessageSettingBean item, CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }
        // There is no null check, so setListener must be called before the user can flip a switch.
        listener.checkListener(item.getKey(), isChecked);
    }

    public void setListener(CheckListener listener) {
        this.listener = listener;
    }

    public interface CheckListener {
        /**
         * @param key   消息key值
         * @param check 是否打开关闭
         */
        void checkListener(long key, boolean check);
    }
}
