/*
 * Lists the doctor-visit records of one archive and opens the detail screen for a tapped record.
 * The list machinery comes from BaseListActivity; this class supplies the adapter, layout manager
 * and data. loadRecords fetches all records for archiveId in one request. Pull-to-refresh and
 * retry both call loadRecords again, and every outcome ends with refreshComplete.
 */
package com.fennovel.oldman.health;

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
import com.fennovel.oldman.adapter.SeeDoctorRecordAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.SeeDoctorRecord;
import com.fennovel.oldman.widget.ErrorLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class SeeDoctorRecordListActivity extends BaseListActivity implements SeeDoctorRecordAdapter.RecordClickListener {

  /**
   * The base class stores this result in adapter, and later code casts it to
   * SeeDoctorRecordAdapter. createAdapter must therefore keep returning that type.
   */
  @Override
  protected BaseRecyclerViewAdapter createListAdapter() {
    return createAdapter();
  }

  private String archiveId;

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    setTitle(R.string.health_doctor_record);
    archiveId = getIntent().getStringExtra("archiveId");
    // The "archiveId" extra must be read before loadRecords, since the request is built from it.
    loadRecords();
    ((SeeDoctorRecordAdapter) adapter).setClickListener(this::click);
  }

  protected SeeDoctorRecordAdapter createAdapter() {
    return new SeeDoctorRecordAdapter(recyclerView, R.layout.item_apply_record);
  }

  @Override
  protected RecyclerView.LayoutManager createLayoutManager() {
    return new LinearLayoutManager(this);
  }

  /**
   * Passes the record id under "id", the key that SeeDoctorRecordDetailActivity reads.
   */
  @Override
  public void click(String recordId) {
    Intent intent = new Intent(this, SeeDoctorRecordDetailActivity.class);
    intent.putExtra("id", recordId);
    startActivity(intent);
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected int getLayoutId2() {
    return R.layout.activity_list_gray;
  }

  /**
   * Each call fetches the full list; there are no pages.
   */
  protected void loadRecords() {
    ApiManager.getInstance().getService().listArchiveVisits(archiveId)
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseResponseCallback<List<SeeDoctorRecord>>() {
          @Override
          public void onNext(List<SeeDoctorRecord> recordList) {
            SeeDoctorRecordListActivity.this.showContent();
            // An empty result gets an empty view whose tap shows loading and fetches again. The
            // rows are not replaced in that case.
            if (recordList.size() == 0) {
              ErrorLayout errorLayout = new ErrorLayout(SeeDoctorRecordListActivity.this);
              errorLayout.setErrorIcon(R.drawable.bg_health_emty);
              errorLayout.setErrorTexts(SeeDoctorRecordListActivity.this.getString(R.string.data_null), "");
              // retry: reload the list
              errorLayout.setErrorClick((v) -> {
                SeeDoctorRecordListActivity.this.showLoading();
                loadRecords();
              });
              setEmptyView(errorLayout);
              showEmpty();
            } else {
              ((SeeDoctorRecordAdapter) adapter).setData(recordList);
            }
            // Called on both success and failure so the refresh indicator always stops.
            recyclerView.refreshComplete();
          }

          @Override
          protected void onFailure(int code, String msg) {
            // On failure with no rows shown, the error state appears. With rows already shown they
            // are kept and only the message is toasted.
            if (((SeeDoctorRecordAdapter) adapter).getData() == null || ((SeeDoctorRecordAdapter) adapter).getData().size() == 0) {
              showError();
            } else {
              if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showMessage(msg);
              }
            }
            recyclerView.refreshComplete();
          }
        });
  }


  /**
   * Loading more just reloads the whole list, since loadRecords has no pages; isLoadingMoreEnabled
   * returns false.
   */
  @Override
  public void onLoadMore() {
    super.onLoadMore();
    loadRecords();
  }

  @Override
  protected boolean isLoadingMoreEnabled() {
    return false;
  }
}
