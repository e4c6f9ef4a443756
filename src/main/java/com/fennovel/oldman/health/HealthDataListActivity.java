/*
 * Shows the health data entries of one archive, whose id comes from the "archiveId" intent extra.
 * initData sets up an empty-state layout whose click retries, reads the id, and starts
 * loadHealthData. loadHealthData sends getHealthData(archiveId) and handles the result on the main
 * thread: an empty list shows the empty view, any other list fills the adapter, and a failure
 * shows a toast. Tapping a row opens BloodActivity if the row name equals the bloods string, and
 * HealthDataDetailActivity otherwise; both get the archive id and the row name.
 */
package com.fennovel.oldman.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.HealthDataAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.HealthDataBean;
import com.fennovel.oldman.widget.ErrorLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * 健康档案数据列表界面
 */
public class HealthDataListActivity extends BaseListActivity {

    /**
     * Read once in initData from the intent and reused for every request and every detail screen;
     * it is null if the extra is absent.
     */
    private String archiveId;

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_health;
    }

    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        return createAdapter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(R.string.health_data_title);
        //创建空布局
        ErrorLayout errorLayout = new ErrorLayout(this);
        errorLayout.setErrorIcon(R.drawable.bg_health_emty);
        errorLayout.setErrorTexts(getString(R.string.data_null), "");
        // The click argument is ignored; retryLoad shows the loading state and then repeats the
        // same request.
        errorLayout.setErrorClick(this::retryLoad);
        setEmptyView(errorLayout);

        // This must run before loadHealthData, which sends whatever archiveId holds at that
        // moment.
        archiveId = getIntent().getStringExtra("archiveId");
        loadHealthData();

    }

    private void retryLoad(Object o) throws Exception {
        showLoading();
        loadHealthData();
    }



    protected HealthDataAdapter createAdapter() {
        return new HealthDataAdapter(recyclerView, R.layout.item_health_data);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this screen calls the API service directly.
        return null;
    }

    /**
     * Each call requests the whole list again, because the request takes no page or offset. The
     * lifecycle binding ties the subscription to this activity.
     */
    private void loadHealthData() {
        ApiManager.getInstance().getService().getHealthData(archiveId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<List<HealthDataBean>>() {
                    @Override
                    public void onNext(List<HealthDataBean> record) {
                        showRecords(record);
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showText(message);
                        }
                        // The refresh indicator is ended on failure too, so a failed
                        // pull-to-refresh does not keep spinning.
                        recyclerView.refreshComplete();
                    }

                    public void showRecords(List<HealthDataBean> healthDataBeans) {
                        // Content is shown before the size check, so an empty list goes to content
                        // and then to the empty view. The adapter is only given data when the list
                        // has at least one entry.
                        showContent();
                        if (healthDataBeans.size() == 0) {
                            showEmpty();
                        } else {
                            ((HealthDataAdapter) adapter).setData(healthDataBeans);
                        }
                        recyclerView.refreshComplete();
                    }
                });
    }

    @Override
    protected void onListItemClick(ViewGroup parent, View v, int position) {
        super.onListItemClick(parent, v, position);
        // The match is an exact string comparison against a localized resource, so only rows whose
        // name equals that text open the blood screen.
        if (getString(R.string.bloods).equals(((HealthDataAdapter) adapter).getItem(position).getName())) {
            Intent intent = new Intent(this, BloodActivity.class);
            intent.putExtra("archiveId", archiveId);
            intent.putExtra("healthType", ((HealthDataAdapter) adapter).getItem(position).getName());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, HealthDataDetailActivity.class);
            intent.putExtra("archiveId", archiveId);
            intent.putExtra("healthType", ((HealthDataAdapter) adapter).getItem(position).getName());
            startActivity(intent);
        }


    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // This reloads the full list rather than fetching a next page.
        loadHealthData();
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        return false;
    }


}
