package com.fennovel.oldman.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.IntentKeys;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.ChatGroupListAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.ChatGroupBean;
import com.fennovel.oldman.entity.MembersBean;
import com.fennovel.oldman.entity.UserData;
import com.fennovel.oldman.event.ChatMessageEvent;
import com.fennovel.oldman.event.ExtraHolder;
import com.fennovel.oldman.event.MessageDetail;
import com.fennovel.oldman.store.ChatGroupStore;
import com.fennovel.oldman.store.MembersStore;
import com.fennovel.oldman.store.MessageStore;
import com.orhanobut.hawk.Hawk;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The family chat groups, one for each watch. The groups and their members come from the server
 * and are kept in the local store, which the list shows with the unread count of the stored
 * messages; a group opens its chat.
 */
public class ChatGroupListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private final List<ChatGroupBean> groups = new ArrayList<>();
    private ChatGroupListAdapter adapter;
    private String uid;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_chat_group_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.chat_group_title);
        uid = ((UserData) Hawk.get(IntentKeys.LOGIN_USER_KEY)).uid;
    }

    @Override
    protected void initView() {
        adapter = new ChatGroupListAdapter(groups, this);
        adapter.setListener(this::openChat);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initEvents(Bundle savedInstanceState) {
        RxBus.observe(ChatMessageEvent.class, this).subscribe(this::onChatMessage);
        RxBus.observe(MessageDetail.class, this).subscribe(detail -> showGroups());
        RxBus.observe(ExtraHolder.class, this).subscribe(read -> showGroups());
    }

    @Override
    protected void onResume() {
        super.onResume();
        showGroups();
        loadGroups();
    }

    private void showGroups() {
        groups.clear();
        for (ChatGroupBean group : ChatGroupStore.getInstance().listAll()) {
            group.setUnReadCnt((int) MessageStore.getInstance().countUnreadInGroup(group.getGroupId()));
            groups.add(group);
        }
        adapter.notifyDataSetChanged();
    }

    private void loadGroups() {
        ApiManager.getInstance().getService().getChatGroup()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object o) {
                        saveGroups((List<ChatGroupBean>) o);
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(message);
                        }
                    }
                });
    }

    /**
     * The server's groups replace the stored ones, and each group's members replace its stored
     * members.
     */
    private void saveGroups(List<ChatGroupBean> list) {
        ChatGroupStore.getInstance().clearAll();
        for (ChatGroupBean group : list) {
            MembersStore.getInstance().deleteByGroup(group.getGroupId());
            if (group.getMemberList() != null) {
                for (MembersBean member : group.getMemberList()) {
                    member.setGroupId(group.getGroupId());
                    MembersStore.getInstance().save(member);
                }
            }
            ChatGroupStore.getInstance().save(group);
        }
        showGroups();
    }

    private void onChatMessage(ChatMessageEvent event) {
        for (ChatGroupBean group : ChatGroupStore.getInstance().listAll()) {
            if (group.getGroupId().equals(event.groupId)) {
                group.setLastMessage(event.content);
                group.setLastMessageTime(event.time);
                ChatGroupStore.getInstance().save(group);
            }
        }
        showGroups();
    }

    /**
     * The chat sends under the user's own name and avatar in the group.
     */
    private void openChat(int position) {
        ChatGroupBean group = groups.get(position);
        MembersBean me = MembersStore.getInstance().findMember(uid, group.getGroupId());
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("groupId", group.getGroupId());
        intent.putExtra("uId", uid);
        intent.putExtra("userName", me == null ? "" : me.getUserName());
        intent.putExtra("userHead", me == null ? "" : me.getAvator());
        intent.putExtra("groupName", group.getGroupName());
        startActivity(intent);
    }
}
