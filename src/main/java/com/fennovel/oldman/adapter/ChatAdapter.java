/*
 * Drives a chat message list whose row kind comes from each message's type. getItemViewType
 * returns that type, createChatViewHolder maps 1 to a received-message holder and 2 to a
 * sent-message holder, and bindViewHolder hands the message at that position to the holder. Every
 * holder is built with the same listener, Handler and user id, so setItemListener must be called
 * before rows are created for clicks to reach it. The message list is shared with the caller and
 * grows through addMessages and addMessage, each of which rebinds the whole list.
 */
package com.fennovel.oldman.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fennovel.oldman.adapter.holder.BaseViewHolder;
import com.fennovel.oldman.adapter.holder.ChatAcceptViewHolder;
import com.fennovel.oldman.adapter.holder.ChatSendViewHolder;
import com.fennovel.oldman.entity.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天适配器.
 */
public class ChatAdapter extends RecyclerView.Adapter {

    /**
     * Created on the constructing thread's looper and passed to every holder.
     */
    public Handler handler = new Handler();

    private List<MessageInfo> messages;
    private ChatItemListener itemListener;
    private String userId;

    public ChatAdapter(List<MessageInfo> messages, String userId) {
        this.messages = messages;
        this.userId = userId;
    }

    public void setItemListener(ChatItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChatViewHolder(parent, viewType);
    }

    public BaseViewHolder createChatViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<MessageInfo> holder;
        // 1: received message, 2: sent message
        switch (viewType) {
            case 1:
                holder = new ChatAcceptViewHolder(parent, itemListener, handler, userId);
                break;
            case 2:
                holder = new ChatSendViewHolder(parent, itemListener, handler, userId);
                break;
            default:
                // Any other type yields null, so every message in the list must have type 1 or 2.
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.bind(messages.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty until addMessages or addMessage supplies one.
        return messages == null ? 0 : messages.size();
    }

    public void addMessages(List<MessageInfo> newMessages) {
        if (messages == null) {
            // With no list yet, the caller's list is adopted by reference, so later additions here
            // also change that list.
            messages = newMessages;
        } else {
            messages.addAll(newMessages);
        }
        notifyDataSetChanged();
    }

    public void addMessage(MessageInfo newMessage) {
        if (messages == null) {
            messages = new ArrayList<>();
        }
        messages.add(newMessage);
        notifyDataSetChanged();
    }

    public interface ChatItemListener {

        void onAvatarClick(View view, int position);

        void onPositionClick(int position);

        void onContentClick(View view, int position);

        void onVoiceClick(ImageView view, int position);

        void onLocationClick(View view, int position);

        void onContentLongClick(View view, int position);

        void onResendClick(View view, int position);

        void onAudioClick(View view, int position);

        void onFileClick(View view, int position);

        void onLinkClick(View view, int position);
    }
}
