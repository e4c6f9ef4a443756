/*
 * Lists health records for one archive, picked by the archiveId and healthType intent extras, as
 * BloodAdapter rows. initData reads both extras, titles the screen with healthType when present,
 * and fires getHealthDataDetail with a LoadingDialog given to the callback. A non-empty result
 * goes to the adapter and an empty one to the base empty view. A failure only shows its message,
 * and onLoadMore repeats the same request.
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
import com.fennovel.oldman.adapter.BloodAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.HealthDataDetailBean;
import com.fennovel.oldman.popupwindow.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * 血压历史记录
 */
public class BloodActivity extends BaseListActivity {

    /**
     * Both fields come from intent extras and are passed unchanged to getHealthDataDetail; a
     * missing extra leaves them null.
     */
    private String archiveId;
    private String healthType;


    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        return createBloodAdapter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        archiveId = this.getIntent().getStringExtra("archiveId");
        healthType = this.getIntent().getStringExtra("healthType");
        // With no healthType extra the title is left unchanged.
        if (!StringUtils.isEmpty(healthType)) {
            setTitle(healthType);
        }
        loadHealthData();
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
     * Protected factory; showRecords casts adapter to BloodAdapter, so any override must still
     * return a BloodAdapter.
     */
    protected BloodAdapter createBloodAdapter() {
        return new BloodAdapter(this.recyclerView, R.layout.item_blood);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    private void loadHealthData() {
        // Progress is shown by the LoadingDialog given to the callback, not by showLoading(), and
        // no empty or retry layout is set up here.
        ApiManager.getInstance().getService()
                .getHealthDataDetail(archiveId, healthType)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {
                    @Override
                    public void onNext(Object o) {
                        showRecords((List) o);
                    }

                    public void showRecords(List<HealthDataDetailBean> list) {
                        // An empty result calls showEmpty() and leaves the adapter untouched.
                        if (list.size() == 0) {
                            showEmpty();
                        } else {
                            ((BloodAdapter) adapter).setData(list);
                        }
                        recyclerView.refreshComplete();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showText(msg);
                        }
                        // A failure toasts any message but leaves the current view in place; the
                        // refresh indicator is still stopped.
                        recyclerView.refreshComplete();
                    }
                });

    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Reloads the full list; no page is requested.
        loadHealthData();
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        return false;
    }

}
