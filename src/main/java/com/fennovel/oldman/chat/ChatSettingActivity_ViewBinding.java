package com.fennovel.oldman.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

/**
 * Connects the group settings' fields and the name row's click to the views of
 * activity_chat_setting.
 */
public class ChatSettingActivity_ViewBinding implements Unbinder {
    private ChatSettingActivity target;

    private View nameView;

    @UiThread
    public ChatSettingActivity_ViewBinding(ChatSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatSettingActivity_ViewBinding(final ChatSettingActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
        nameView = Utils.findRequiredView(source, R.id.group_name_lay, "method 'editName'");
        nameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editName();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.groupName = null;

        nameView.setOnClickListener(null);
        nameView = null;
    }
}
