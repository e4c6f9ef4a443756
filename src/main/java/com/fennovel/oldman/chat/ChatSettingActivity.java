package com.fennovel.oldman.chat;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.ChatSettingAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.ChatSettingBean;
import com.fennovel.oldman.event.MessageHolder;
import com.fennovel.oldman.popupwindow.ConfirmDialog;
import com.fennovel.oldman.popupwindow.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * A chat group's settings: its members and its name, which the user can change. A new name is
 * posted as a MessageHolder, which the open chat shows as its title.
 */
public class ChatSettingActivity extends BaseActivity implements ConfirmDialog.ConfirmListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.group_name)
    TextView groupName;

    private ChatSettingAdapter adapter;
    private ConfirmDialog nameDialog;
    private String groupId;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_chat_setting;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.chat_setting_title);
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    protected void initView() {
        adapter = new ChatSettingAdapter(recyclerView, R.layout.item_chat_setting);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        ApiManager.getInstance().getService().getChatGroupDetail(groupId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object o) {
                        ChatSettingBean bean = (ChatSettingBean) o;
                        groupName.setText(bean.getGroupName());
                        adapter.setData(bean.getGroupMemberItems());
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(message);
                        }
                    }
                });
    }

    @OnClick(R.id.group_name_lay)
    protected void editName() {
        if (nameDialog == null) {
            nameDialog = new ConfirmDialog(this);
            nameDialog.setType(2).setListener(this);
        }
        nameDialog.setContentText(groupName.getText().toString());
        if (!nameDialog.isShowing()) {
            nameDialog.show();
            nameDialog.setMaxLength(16);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        ApiManager.getInstance().getService().updateChatGroupName(name, groupId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {
                    @Override
                    public void onNext(Object o) {
                        groupName.setText(name);
                        ToastUtils.showRes(R.string.toast_13);
                        RxBus.post(new MessageHolder(name));
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(message);
                        }
                    }
                });
    }
}
