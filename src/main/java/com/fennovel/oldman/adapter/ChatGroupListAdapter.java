package com.fennovel.oldman.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.ChatGroupBean;
import com.fennovel.oldman.entity.MembersBean;
import com.fennovel.oldman.store.MembersStore;
import com.fennovel.oldman.utils.DateUtils;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.DingLayoutManager;
import com.othershe.combinebitmap.listener.OnProgressListener;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class ChatGroupListAdapter extends RecyclerView.Adapter {
    private List<ChatGroupBean> groups;
    private Context context;
    private GroupItemListener listener;
    private String baseUrl;

    /**
     * The base URL is read once from the "hxb" preferences (mode 0, private), with a built-in
     * default. A later change to the stored value does not reach an existing adapter.
     */
    public ChatGroupListAdapter(List<ChatGroupBean> groups, Context context) {
        this.groups = groups;
        this.context = context;
        SharedPreferences sp = ActivityUtils.getApp().getSharedPreferences("hxb", 0);
        baseUrl = sp.getString("baseurl", "http://server.example/");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // createGroupViewHolder returns a GroupViewHolder for every view type, so this cast always
        // holds.
        bindViewHolder((GroupViewHolder) holder, position);
    }

    @NonNull
    public GroupViewHolder createGroupViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_group, parent, false));
    }

    public void bindViewHolder(@NonNull GroupViewHolder holder, int position) {
        ChatGroupBean groupBean = groups.get(position);
        holder.nameView.setText(groupBean.getGroupName());
        // A zero time counts as no last message and is not formatted.
        if (groupBean.getLastMessageTime() != 0) {
            holder.timeView.setText(DateUtils.getFriendlyTimeFromMillis(groupBean.getLastMessageTime()));
        } else {
            holder.timeView.setText("");
        }
        holder.valueView.setText(groupBean.getLastMessage());
        holder.contentLayout.setOnClickListener(view -> onItemClick(position, view));
        // Only a positive unread count is passed to the badge; zero or less takes the other
        // branch.
        if (groupBean.getUnReadCnt() > 0) {
            holder.unreadBadge.setBadgeNumber(groupBean.getUnReadCnt());
        } else {
            holder.unreadBadge.hide(false);
        }
        holder.deviceNameView.setText(groupBean.getDeviceName());

        // Members come from MembersStore by group id, not from the bean's own member list.
        List<MembersBean> members = MembersStore.getInstance().findByGroup(groupBean.getGroupId());
        String url = "";
        // Joins at most four avatar URLs with commas, replacing an empty avatar with a default
        // image URL under baseUrl. For example, a first member with "a.png" and a second with
        // none, type 3 and sex 1, give "a.png," + baseUrl + "images/dangan_icon_woman_sel.png",
        // which splits into two entries.
        for (int i = 0; i < members.size(); i++) {
            String avatar = members.get(i).getAvator();
            if (i == 4) {
                break;
            }
            if (i == 0) {
                if (StringUtils.isEmpty(avatar)) {
                    url = getMemberAvatarUrl(members.get(0));
                } else {
                    url = members.get(0).getAvator();
                }
            } else {
                if (StringUtils.isEmpty(avatar)) {
                    url = url + "," + getMemberAvatarUrl(members.get(i));
                } else {
                    url = url + "," + members.get(i).getAvator();
                }
            }
        }

        String[] urls = url.split(",");
        CombineBitmap.init(context)
                .setLayoutManager(new DingLayoutManager())
                .setSize(48)
                .setGap(1)
                .setPlaceholder(R.drawable.dangan_icon_null)
                .setUrls(urls)
                .setImageView(holder.headView)
                .setOnSubItemClickListener(index -> onAvatarClick(position, index))
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(Bitmap bitmap) {
                    }
                }).build();
    }

    /**
     * The listener is not null-checked, so setListener must run before any click.
     */
    private void onItemClick(int position, View view) {
        listener.onItemClick(position);
    }

    /**
     * The avatar index is ignored, so an avatar tap reports the same as a row tap.
     */
    private void onAvatarClick(int position, int index) {
        listener.onItemClick(position);
    }

    /**
     * Member type 3 gets the woman image for sex 1 and the man image otherwise; every other type
     * gets the null image. Paths are appended directly, so baseUrl must end with "/".
     */
    private String getMemberAvatarUrl(MembersBean member) {
        if (member.getMemberType() == 3) {
            if (member.getSex() == 1) {
                return baseUrl + "images/dangan_icon_woman_sel.png";
            } else {
                return baseUrl + "images/dangan_icon_man_sel.png";
            }
        }
        return baseUrl + "images/dangan_icon_null.png";
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public void setListener(GroupItemListener listener) {
        this.listener = listener;
    }

    public interface GroupItemListener {
        void onItemClick(int position);
    }

    /**
     * The badge is built once per holder in the constructor, so each bind reuses it instead of
     * creating a new one.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView deviceNameView;
        public TextView timeView;
        public TextView valueView;
        ImageView headView;
        LinearLayout contentLayout;
        LinearLayout headLayout;
        q.rorbin.badgeview.Badge unreadBadge;

        public GroupViewHolder(View itemView) {
            super(itemView);

            deviceNameView = itemView.findViewById(R.id.deviceName);
            headView = itemView.findViewById(R.id.head);
            nameView = itemView.findViewById(R.id.name);
            timeView = itemView.findViewById(R.id.time);
            valueView = itemView.findViewById(R.id.value);
            contentLayout = itemView.findViewById(R.id.lay);
            headLayout = itemView.findViewById(R.id.layHead);
            unreadBadge = new QBadgeView(context).bindTarget(headLayout);
            unreadBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        }
    }
}
