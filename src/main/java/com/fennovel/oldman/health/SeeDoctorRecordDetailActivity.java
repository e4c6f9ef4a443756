/*
 * Shows the detail of one doctor-visit record, fetched by the "id" intent extra. initData starts
 * loadVisitDetail, and its success result goes to showDetail. showDetail fills eleven text views,
 * hides any whose value is empty, and lists the record's images in a five-column grid. Tapping an
 * image opens it full size in BigImageActivity. The URL list kept in imageUrls is the one the
 * adapter shows, so a grid position maps straight to a URL.
 */
package com.fennovel.oldman.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.DoctorRecordImageAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.SeeDoctorRecordDetail;
import com.fennovel.oldman.more.BigImageActivity;
import com.fennovel.oldman.popupwindow.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class SeeDoctorRecordDetailActivity extends BaseActivity implements DoctorRecordImageAdapter.OnImageClickListener {
  @BindView(R.id.time)
  TextView time;
  @BindView(R.id.hospital)
  TextView hospital;
  @BindView(R.id.partment)
  TextView partment;
  @BindView(R.id.doctor)
  TextView doctor;
  @BindView(R.id.mainValue)
  TextView mainValue;
  @BindView(R.id.bodyValue)
  TextView bodyValue;
  @BindView(R.id.suppleValue)
  TextView suppleValue;
  @BindView(R.id.realyValue)
  TextView realyValue;
  @BindView(R.id.thisValue)
  TextView thisValue;
  @BindView(R.id.methed)
  TextView methed;
  @BindView(R.id.ban)
  TextView ban;
  @BindView(R.id.recycler_view)
  RecyclerView recycler;

  /**
   * The record id passed to getArchiveVisit; it comes from the "id" extra set by the list screen.
   */
  private String recordId;
  private DoctorRecordImageAdapter imageAdapter;
  /**
   * Stays null when the record has no images; it is set to the same list given to the adapter.
   */
  private List<String> imageUrls;

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected void initEvents(Bundle savedInstanceState) {
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    setTitle(R.string.detail);
    recordId = getIntent().getStringExtra("id");
    loadVisitDetail();
  }

  @Override
  protected void initView() {

  }

  @Override
  protected int getLayoutId2() {
    return R.layout.activity_see_doctor_record_detail;
  }

  protected void loadVisitDetail() {
    // The LoadingDialog with the loading text is passed to the callback, and bindToLifecycle ties
    // the request to this activity.
    ApiManager.getInstance().getService().getArchiveVisit(recordId)
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseResponseCallback<SeeDoctorRecordDetail>(new LoadingDialog(this, getString(R.string.list_view_loading))) {
          @Override
          public void onNext(SeeDoctorRecordDetail detail) {
            showDetail(detail);
          }

          @Override
          protected void onFailure(int code, String msg) {
            if (!TextUtils.isEmpty(msg))
              ToastUtils.showMessage(msg);
          }
        });
  }

  /**
   * Called once per successful load; it assumes a non-null detail.
   */
  private void showDetail(SeeDoctorRecordDetail detail) {
    setTextOrHide(time, detail.getGmtVisit());
    setTextOrHide(hospital, detail.getHospital());
    setTextOrHide(partment, detail.getDepartment());
    setTextOrHide(doctor, detail.getDoctor());
    setTextOrHide(mainValue, detail.getMainContent());
    setTextOrHide(bodyValue, detail.getPhysiqueCheckContent());
    setTextOrHide(suppleValue, detail.getAssistCheckContent());
    setTextOrHide(realyValue, detail.getActualCheckContent());
    setTextOrHide(thisValue, detail.getDiagnoseResult());
    setTextOrHide(methed, detail.getPrescribe());
    setTextOrHide(ban, detail.getTaboo());
    // A new adapter is made on each call, with five images per grid row.
    imageAdapter = new DoctorRecordImageAdapter(recycler, R.layout.item_see_doctor_pic);
    recycler.setLayoutManager(new GridLayoutManager(this, 5));
    imageAdapter.setImageClickListener(this);
    recycler.setAdapter(imageAdapter);
    // Only a non-empty list is set, so an empty or null list leaves the grid with no items and
    // nothing to click.
    if (detail.getImageUrls() != null && detail.getImageUrls().size() > 0) {
      imageUrls = detail.getImageUrls();
      imageAdapter.setData(detail.getImageUrls());
    }
  }

  /**
   * An empty value hides its view entirely instead of showing a blank row. A value later filled in
   * makes the view visible again.
   */
  private void setTextOrHide(TextView textView, String text) {
    if (StringUtils.isEmpty(text)) {
      textView.setVisibility(View.GONE);
    } else {
      textView.setText(text);
      textView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * position is the adapter index, so it indexes imageUrls directly.
   */
  @Override
  public void onImageClick(int position) {
    Intent intent = new Intent(this, BigImageActivity.class);
    intent.putExtra("imageUrl", imageUrls.get(position));
    startActivity(intent);
  }
}
