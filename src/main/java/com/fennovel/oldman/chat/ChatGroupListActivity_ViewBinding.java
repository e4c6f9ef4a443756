package com.fennovel.oldman.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

/**
 * Connects the group list's field to the view of activity_chat_group_list.
 */
public class ChatGroupListActivity_ViewBinding implements Unbinder {
    private ChatGroupListActivity target;

    @UiThread
    public ChatGroupListActivity_ViewBinding(ChatGroupListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatGroupListActivity_ViewBinding(ChatGroupListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatGroupListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
