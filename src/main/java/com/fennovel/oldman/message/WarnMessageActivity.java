/*
 * Shows the alarm message list in a base list screen, groups its rows under date headers and lets
 * the user mark one message or all of them read. initData2 sets up the empty and error views,
 * shows the loading state and calls loadWarnList. The empty retry, the error retry, the load-more
 * hook and the read-all action all call loadWarnList again. The today field is set in initData and
 * read by showWarnList to relabel the first row's date. Tapping an unread row requests that
 * message's detail and then sets the row's read flag locally.
 */
package com.fennovel.oldman.message;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.WarnListAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.WarnMessageData;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.utils.DateUtils;
import com.fennovel.oldman.utils.UiHelper;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class WarnMessageActivity extends BaseListActivity implements WarnListAdapter.ItemClickListener {

    /**
     * Current date in yyyy-MM-dd form, compared with the date part of each alarmTime so that the
     * first header can be relabelled as today.
     */
    private String today;

    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        return createAdapter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The title comes from the launching intent's titleKey extra; with no such extra the value
        // passed is null.
        setTitle(getIntent().getStringExtra("titleKey"));
        // The title bar's right text serves as the read-all button; it is tinted here and wired to
        // onReadAllClicked below.
        titleBar.setRightText(R.string.all_red);
        titleBar.getRightCtv().setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
        // This pattern must match the date half of alarmTime, or the equals check in showWarnList
        // never succeeds.
        today = DateUtils.formatCurrentDate("yyyy-MM-dd");
        ((WarnListAdapter) adapter).setItemClickListener(this::itemClick);
        titleBar.getRightCtv().setOnClickListener(this :: onReadAllClicked);
    }

    private void onReadAllClicked(View view) {
        markAllRead();
    }

    /**
     * Fetches the whole alarm list in one request, with the subscription composed through
     * bindToLifecycle, and handles the reply on the main thread.
     */
    private void loadWarnList() {
        ApiManager.getInstance().getService()
                .listAlarmMessages()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {

                    @Override
                    public void onNext(Object value) {
                        // The callback delivers an untyped value, so this unchecked cast assumes
                        // the element type.
                        final List<WarnMessageData> list = (List<WarnMessageData>) value;
                        showWarnList(list);
                    }

                    public void showWarnList(final List<WarnMessageData> list) {
                        // An empty response switches to the empty state rather than showing an
                        // empty list.
                        if (list.size() == 0) {
                            showEmpty();
                        } else {
                            for (int i = 0; i < list.size(); i++) {
                                WarnMessageData data = list.get(i);
                                // alarmTime must hold a date and a time separated by one space.
                                // The part before the space becomes the header date, and the first
                                // five characters after it become the shown time, so 08:30:15
                                // shows as 08:30. A value with no space makes the index 1 lookup
                                // throw.
                                data.date = data.alarmTime.split(" ")[0];
                                data.time = data.alarmTime.split(" ")[1].substring(0, 5);
                                // 显示时间头
                                if (i == 0) {
                                    // The first row always gets a header, and only this row's date
                                    // can be replaced with 今天 (today).
                                    data.top = true;
                                    if (data.date.equals(today)){
                                        data.date = "今天";
                                    }
                                } else {
                                    // Compares with the previous row's raw alarmTime date rather
                                    // than its date field, because row 0's date may already read
                                    // 今天. With dates A, A, B, rows 0 and 2 get headers, so
                                    // same-day rows must be adjacent to share one header.
                                    String time = list.get(i - 1).alarmTime.split(" ")[0];
                                    if (!data.date.equals(time)) {
                                        data.top = true;
                                    }
                                }
                            }
                            // Leaves the loading, empty or error state before the adapter receives
                            // the rows.
                            showContent();
                            ((WarnListAdapter) adapter).setData(list);
                        }
                        // Ends the refresh indicator on both the empty path and the filled path.
                        recyclerView.refreshComplete();
                    }

                    @Override
                    protected void onFailure(final int errorNo, final String strMsg) {
                        recyclerView.refreshComplete();
                        // If a failure comes with nothing loaded, the error view shows. If rows
                        // are already shown, they stay and only the message is toasted.
                        if (((WarnListAdapter) adapter).getData() == null || ((WarnListAdapter) adapter).getData().size() == 0) {
                            showError();
                        } else {
                            if (!TextUtils.isEmpty(strMsg)) {
                                ToastUtils.show(strMsg);
                            }
                        }
                    }
                });
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Both the empty layout and the error layout retry by refetching the list.
        setEmptyView(UiHelper.createNullDataLayout(this, this :: onEmptyRetry));
        setRetryView(UiHelper.createUnusualDataLayout(this, this :: onErrorRetry));
        // The loading state stays until loadWarnList's callback switches to content, empty or
        // error.
        showLoading();
        loadWarnList();
    }

    private void onEmptyRetry(Object arg1) throws Exception {
        loadWarnList();
    }

    private void onErrorRetry(Object arg1) throws Exception {
        loadWarnList();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Reruns the same full-list request; no page argument is sent.
        loadWarnList();
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        // Paging is off because the full list arrives in one response.
        return false;
    }

    /**
     * createListAdapter delegates here, so the adapter field holds a WarnListAdapter, and every
     * cast in this class relies on that.
     */
    protected WarnListAdapter createAdapter() {
        return new WarnListAdapter(recyclerView, R.layout.item_warm_text);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; requests go straight from this activity to the service.
        return null;
    }

    @Override
    protected TopBarType getTopBarType() {
        return TopBarType.TitleBar;
    }

    /**
     * Builds the detail request from the id the adapter passes, but reads the read flag from the
     * adapter item at the given position.
     */
    @Override
    public void itemClick(String id, final int position) {
        WarnMessageData data = ((WarnListAdapter) adapter).getItem(position);
        if (data.read) {//已读不请求网络
            return;
        }

        ApiManager.getInstance().getService()
                .getWarnMessageDetail(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object value) {
                        final WarnMessageData data = (WarnMessageData) value;
                        handleRead(data);
                    }

                    public void handleRead(WarnMessageData data) {
                        // Re-checks the flag because a second tap may have been answered first,
                        // and redraws only when the flag actually changes.
                        if (!((WarnListAdapter) adapter).getItem(position).read) {
                            ((WarnListAdapter) adapter).getItem(position).read = true;
                            ((WarnListAdapter) adapter).notifyDataSetChanged();
                        }
                    }

                    // Failures are silent, and the row stays unread, so a later tap sends the
                    // request again.
                    @Override
                    protected void onFailure(final int errorNo, final String strMsg) {
                    }
                });
    }

    // 全部已读
    private void markAllRead() {
        // Asks the server to mark every alarm read, with a LoadingDialog passed to the callback.
        // On success it refetches the list so the read flags come from the server; on failure it
        // only toasts any message.
        ApiManager.getInstance().getService()
                .markAlarmMessagesRead()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {

                    @Override
                    public void onNext(Object value) {
                        final String string = (String) value;
                        onMarkAllSuccess(string);
                    }

                    public void onMarkAllSuccess(final String string) {
                        loadWarnList();
                    }

                    @Override
                    protected void onFailure(final int errorNo, final String strMsg) {
                        if (!TextUtils.isEmpty(strMsg)) {
                            ToastUtils.show(strMsg);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.layout_warn_message;
    }

}
