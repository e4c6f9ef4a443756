package com.fennovel.oldman.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennovel.common.base.BaseFragment;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.MessageBean;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Messages tab: the newest alarm, notice and reminder, each with an unread badge, opening their
 * lists.
 */
public class MessageFragment extends BaseFragment {

    @BindView(R.id.notifications_enabled)
    TextView mNotificationsEnabled;
    @BindView(R.id.badgeWarm)
    View badgeWarm;
    @BindView(R.id.badgeAction)
    View badgeAction;
    @BindView(R.id.badgeAction3)
    View badgeAction3;
    @BindView(R.id.warn)
    TextView warn;
    @BindView(R.id.action)
    TextView action;
    @BindView(R.id.action3)
    TextView action3;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadNewestMessage();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadNewestMessage();
        }
    }

    private void loadNewestMessage() {
        mNotificationsEnabled.setVisibility(NotificationManagerCompat.from(getActivity())
                .areNotificationsEnabled() ? View.GONE : View.VISIBLE);
        ApiManager.getInstance().getService()
                .getNewestMessage()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<MessageBean>() {
                    @Override
                    public void onNext(MessageBean bean) {
                        showNewestMessage(bean);
                    }
                });
    }

    private void showNewestMessage(MessageBean bean) {
        badgeWarm.setVisibility(bean.alarm != null && !bean.alarm.read ? View.VISIBLE : View.GONE);
        warn.setText(bean.alarm == null ? getString(R.string.message_none) : bean.alarm.alarmDetail);
        badgeAction.setVisibility(bean.notice != null && !bean.notice.read ? View.VISIBLE : View.GONE);
        action.setText(bean.notice == null ? getString(R.string.message_none) : bean.notice.title);
        badgeAction3.setVisibility(bean.message != null && !bean.message.read ? View.VISIBLE : View.GONE);
        action3.setText(bean.message == null ? getString(R.string.message_none) : bean.message.content);
    }

    @OnClick(R.id.warmLay)
    void warmClick() {
        openList(WarnMessageActivity.class, R.string.message_warn);
    }

    @OnClick(R.id.actionLay)
    void actionClick() {
        openList(NoticeMessageActivity.class, R.string.message_notice);
    }

    @OnClick(R.id.msgLay)
    void msgClick() {
        openList(MsgRemindActivity.class, R.string.message_remind);
    }

    private void openList(Class<?> activity, int titleRes) {
        Intent intent = new Intent(getActivity(), activity);
        intent.putExtra("titleKey", getString(titleRes));
        ActivityUtils.startIntent(intent);
    }
}
