/*
 * Lists the health examination records of one archive, whose id comes from the launching intent.
 * loadData fetches the list through ApiManager's listHealthExamines, tied to this activity's
 * lifecycle and observed on the main thread. The result either fills the CheckBodyAdapter or shows
 * an empty view with a retry action. Tapping a row opens BodyCheckActivity with that row's id.
 * There is no paging, so every load replaces the whole list.
 */
package com.fennovel.oldman.health.bodycheck;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.CheckBodyAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.BodyCheckBean;
import com.fennovel.oldman.widget.ErrorLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * 体检列表
 */
public class CheckBodyListActivity extends BaseListActivity implements CheckBodyAdapter.BodyCheckListener {
    /**
     * createListAdapter delegates here, so the base class's adapter is a CheckBodyAdapter, and the
     * casts in initData and loadData depend on that.
     */
    protected CheckBodyAdapter createAdapter() {
        return new CheckBodyAdapter(recyclerView, R.layout.item_apply_record);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        // With loading more disabled, one request returns the full record list.
        return false;
    }

    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        return createAdapter();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; requests are made directly in loadData.
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_list_gray;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(R.string.health_tj_record);
        // archiveId must be read before loadData, because the request sends it. If the intent has
        // no "archiveId" extra, the field stays null.
        archiveId = getIntent().getStringExtra("archiveId");
        // The response is delivered on the main thread after this method returns, so the row
        // listener set on the next line is in place before any data is shown.
        loadData();
        ((CheckBodyAdapter) adapter).setListener(this::click);
    }

    /**
     * Opens the detail screen for the tapped record, passing its id under the "id" extra.
     */
    @Override
    public void click(String id) {

        Intent intent = new Intent(this, BodyCheckActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);

    }

    /**
     * Requests the full list for archiveId. The callbacks below either replace the adapter's data
     * or switch the screen to the empty or error state.
     */
    protected void loadData() {
        ApiManager.getInstance().getService().listHealthExamines(archiveId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object o) {
                        // The response payload is cast without a check, so it must be a
                        // List<BodyCheckBean>.
                        showBodyChecks((List<BodyCheckBean>) o);
                    }

                    @Override
                    protected void onFailure(int errorType, String message) {
                        // A failure shows the error view only when nothing is listed yet.
                        // Otherwise the rows already shown stay, and any non-empty message is
                        // toasted.
                        if (((CheckBodyAdapter) adapter).getData() == null || ((CheckBodyAdapter) adapter).getData().size() == 0) {
                            showError();
                        } else {
                            if (!TextUtils.isEmpty(message)) ToastUtils.show(message);
                        }
                        // The refresh indicator is ended on failure as well as on success, so it
                        // never stays spinning.
                        recyclerView.refreshComplete();
                    }

                    public void showBodyChecks(List<BodyCheckBean> newData){
                        showContent();
                        // An empty result builds a fresh ErrorLayout each time. Its retry click
                        // switches back to loading and requests the whole list again.
                        if (newData.size() == 0) {
                            ErrorLayout errorLayout = new ErrorLayout(CheckBodyListActivity.this);
                            errorLayout.setErrorIcon(R.drawable.bg_health_emty);
                            errorLayout.setErrorTexts(getString(R.string.data_null), "");
                            errorLayout.setErrorClick(o -> retry(o));
                            setEmptyView(errorLayout);
                            showEmpty();
                        } else {
                            ((CheckBodyAdapter) adapter).setData(newData);
                        }
                        // Runs for both the empty and non-empty result, so a pull-to-refresh
                        // always finishes.
                        recyclerView.refreshComplete();
                    }

                    // Declares throws Exception so it can serve as the ErrorLayout click lambda.
                    private void retry(Object o) throws Exception {
                        showLoading();
                        loadData();
                    }

                });

    }

    /**
     * Even if triggered, a load-more just requests the whole list again through loadData.
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadData();
    }

    /**
     * Filled once in initData and reused by every loadData call, including retries.
     */
    private String archiveId;


}
