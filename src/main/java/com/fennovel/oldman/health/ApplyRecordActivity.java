/*
 * Shows the user's archive application history as one unpaged list fetched from
 * listArchiveApplies. initData sets up white empty and error layouts whose retry actions call
 * loadRecords again, shows the loading view and starts the first request. Each response either
 * switches to the empty view or shows content and passes the list to the adapter. A failure toasts
 * any message and switches to the error view. Every path ends with refreshComplete, so the list's
 * refresh indicator stops.
 */
package com.fennovel.oldman.health;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.ApplyRecordAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.ApplyRecordBean;
import com.fennovel.oldman.event.TagRecord;
import com.fennovel.oldman.utils.UiHelper;
import com.fennovel.oldman.widget.ErrorLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * 申请档案历史记录
 */
public class ApplyRecordActivity extends BaseListActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(R.string.record);
        ErrorLayout emptyLayout = UiHelper.createNullDataLayout(this, this::retryEmpty);
        emptyLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setEmptyView(emptyLayout);
        ErrorLayout retryLayout = UiHelper.createUnusualDataLayout(this, this::retryError);
        retryLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setRetryView(retryLayout);
        showLoading();
        loadRecords();
        // Posts a TagRecord on RxBus each time initData runs, right after the request is started
        // and without waiting for its result.
        RxBus.post(new TagRecord());
    }

    /**
     * Retry handler for the empty layout; the argument is ignored and the same full reload runs as
     * on the first load.
     */
    private void retryEmpty(Object o) throws Exception {
        showLoading();
        loadRecords();
    }

    /**
     * Retry handler for the error layout; it matches retryEmpty, so both recoveries reissue the
     * same request.
     */
    private void retryError(Object o) throws Exception {
        showLoading();
        loadRecords();
    }

    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        return new ApplyRecordAdapter(recyclerView, R.layout.item_apply_record);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_list_gray;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the request goes straight through ApiManager in loadRecords.
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    protected void loadRecords() {
        // bindToLifecycle ties the subscription to this activity's lifecycle, and results come
        // back on the main thread because the callbacks touch views.
        ApiManager.getInstance().getService().listArchiveApplies()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object o) {
                        // The response arrives as Object and is cast to a raw List whose elements
                        // are taken as ApplyRecordBean.
                        showRecords((List) o);
                    }

                    public void showRecords(List<ApplyRecordBean> list) {
                        if (list.size() == 0) {
                            showEmpty();
                        } else {
                            showContent();
                            // The adapter receives the whole returned list on every load, since no
                            // paging is done.
                            adapter.setData(list);
                        }
                        recyclerView.refreshComplete();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)){
                            ToastUtils.showText(msg);
                        }
                        // Unlike an empty result, a failure shows the error layout, whose retry
                        // calls retryError.
                        showError();
                        recyclerView.refreshComplete();
                    }
                });

    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // No page number is passed, so this fetches the full list again rather than a next page.
        loadRecords();
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        return false;
    }
}
