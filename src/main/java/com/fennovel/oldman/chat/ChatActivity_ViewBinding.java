package com.fennovel.oldman.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

/**
 * Connects the chat screen's fields and click handlers (back, settings, jump to the newest
 * message) to the views of activity_chat.
 */
public class ChatActivity_ViewBinding implements Unbinder {
    private ChatActivity target;

    private View backView;
    private View settingView;
    private View newestView;

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        this.target = target;

        target.rootLay = Utils.findRequiredViewAsType(source, R.id.parent, "field 'rootLay'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.voiceText = Utils.findRequiredViewAsType(source, R.id.voice_text, "field 'voiceText'", TextView.class);
        target.emotionVoice = Utils.findRequiredViewAsType(source, R.id.emotion_voice, "field 'emotionVoice'", ImageView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.emotionSend = Utils.findRequiredViewAsType(source, R.id.emotion_send, "field 'emotionSend'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.hasNew = Utils.findRequiredViewAsType(source, R.id.hasNew, "field 'hasNew'", LinearLayout.class);
        backView = Utils.findRequiredView(source, R.id.left_back, "method 'leftBack'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.leftBack();
            }
        });
        settingView = Utils.findRequiredView(source, R.id.tv_right_text, "method 'setting'");
        settingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setting();
            }
        });
        newestView = Utils.findRequiredView(source, R.id.scrotoFirst, "method 'scrollToNewest'");
        newestView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.scrollToNewest();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLay = null;
        target.recyclerView = null;
        target.voiceText = null;
        target.emotionVoice = null;
        target.editText = null;
        target.emotionSend = null;
        target.title = null;
        target.hasNew = null;

        backView.setOnClickListener(null);
        backView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        newestView.setOnClickListener(null);
        newestView = null;
    }
}
