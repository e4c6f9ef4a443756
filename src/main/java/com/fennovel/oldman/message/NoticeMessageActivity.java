/*
 * Shows one unpaged list of notice messages, under a title taken from the intent extra titleKey.
 * initData2 installs the empty and retry views and makes the first request, and tapping either
 * view repeats that request. Each load shows the loading view first. Then a non-empty reply
 * replaces the adapter's data, an empty reply shows the empty view, and a failure shows the error
 * view only when nothing is loaded yet. Pull-to-refresh and load-more are both turned off.
 */
package com.fennovel.oldman.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.NoticeListAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.NoticeMessageData;
import com.fennovel.oldman.utils.UiHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class NoticeMessageActivity extends BaseListActivity {

    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        return createAdapter();
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The title text comes from the caller, not from a resource.
        setTitle(getIntent().getStringExtra("titleKey"));
    }

    private void loadNotices() {
        // Shows the loading view before every request, so a previous empty or retry view is
        // replaced while loading.
        showLoading();
        ApiManager.getInstance().getService()
                .listNoticeMessages()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object data) {
                        // The reply is cast to a list of NoticeMessageData before it is shown.
                        showNotices((List<NoticeMessageData>) data);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // A failure with nothing shown gives the error view. Otherwise the current
                        // notices stay and the message is toasted.
                        if (((NoticeListAdapter) adapter).getData() == null || ((NoticeListAdapter) adapter).getData().size() == 0) {
                            showError();
                        } else if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast(msg);
                        }
                    }

                    public void showNotices(List<NoticeMessageData> data) {
                        // An empty response shows the empty view without calling setData, so
                        // earlier notices remain in the adapter.
                        if (data.size() == 0) {
                            showEmpty();
                        } else {
                            showContent();
                            ((NoticeListAdapter) adapter).setData(data);
                        }
                        // Ends the refresh indicator after either branch.
                        recyclerView.refreshComplete();
                    }
                });
    }

    @Override
    protected void initData2(Bundle bundle) {
        // Both views reload through loadNotices, which switches back to the loading view before it
        // sends the request.
        setEmptyView(UiHelper.createNullDataLayout(this, (o) -> {
            onEmptyClick(o);
        }));

        setRetryView(UiHelper.createUnusualDataLayout(this, (o) -> {
            onRetry(o);
        }));

        // No separate showLoading call is needed here, because loadNotices shows the loading view
        // itself.
        loadNotices();
    }

    // 空数据时
    private void onEmptyClick(Object o) throws Exception {
        loadNotices();
    }

    // 请求数据失败时点
    private void onRetry(Object o) throws Exception {
        loadNotices();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.layout_notice_message;
    }

    protected NoticeListAdapter createAdapter() {
        return new NoticeListAdapter(recyclerView, R.layout.item_nitoce_message);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected TopBarType getTopBarType() {
        return TopBarType.TitleBar;
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        // Turned off because listNoticeMessages takes no paging arguments.
        return false;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        // With pull-to-refresh off, the list reloads only from the empty and retry views.
        return false;
    }
}
