/*
 * Lists one archive's records of a single health type, picked by the archiveId and healthType
 * extras, through HealthDataDetailAdapter. initData sets its own empty layout, titles the screen,
 * tells the adapter the data type, shows content and fires getHealthDataDetail. A non-empty
 * response goes to the adapter, an empty one switches to the empty layout, and a failure only
 * toasts its message. Every outcome stops the refresh indicator, and onLoadMore repeats the same
 * full request.
 */
package com.fennovel.oldman.health;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.HealthDataDetailAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.HealthDataDetailBean;
import com.fennovel.oldman.widget.ErrorLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * 健康数据历史记录
 */
public class HealthDataDetailActivity extends BaseListActivity {

    /**
     * Passed unchanged to getHealthDataDetail; null when the extra is absent.
     */
    private String archiveId;
    private String healthType;


    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        return createDetailAdapter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_health;
    }

    /**
     * Protected factory; the casts in initData and showRecords need a HealthDataDetailAdapter, so
     * an override must keep that type.
     */
    protected HealthDataDetailAdapter createDetailAdapter() {
        return new HealthDataDetailAdapter(this.recyclerView, R.layout.item_health_data_detail);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The empty view is built here with the data_null text, an empty second line and its own
        // icon; no retry view is set, so a failure has no layout of its own.
        ErrorLayout emptyLayout = new ErrorLayout(this);
        emptyLayout.setErrorTexts(getString(R.string.data_null), "");
        emptyLayout.setErrorIcon(R.drawable.bg_health_emty);
        setEmptyView(emptyLayout);
        archiveId = this.getIntent().getStringExtra("archiveId");
        healthType = this.getIntent().getStringExtra("healthType");
        // The title and the adapter's data type are set only when healthType is non-empty;
        // otherwise the adapter's type stays as it was.
        if (!StringUtils.isEmpty(healthType)) {
            setTitle(healthType);
            ((HealthDataDetailAdapter) adapter).setDataType(healthType);
        }

        // The content is shown before the request starts, as a non-empty result does not switch to
        // it; this request uses no LoadingDialog.
        showContent();
        loadHealthData();
    }

    private void loadHealthData() {
        ApiManager.getInstance().getService()
                .getHealthDataDetail(archiveId, healthType)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object o) {
                        // The response is cast to a raw List whose elements are taken as
                        // HealthDataDetailBean.
                        showRecords((List) o);
                    }

                    public void showRecords(List<HealthDataDetailBean> list) {
                        // An empty result calls showEmpty() and leaves the adapter untouched.
                        if (list.size() == 0) {
                            showEmpty();
                        } else {
                            ((HealthDataDetailAdapter) adapter).setData(list);
                        }
                        recyclerView.refreshComplete();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showText(msg);
                        }
                        // On failure the screen keeps the content view shown before the request,
                        // and only a toast reports the error.
                        recyclerView.refreshComplete();
                    }
                });

    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // No page is passed, so this reloads the whole list.
        loadHealthData();
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        return false;
    }

}
