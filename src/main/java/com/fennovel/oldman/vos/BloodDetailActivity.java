/*
 * Shows the latest blood-pressure reading of one device, whose code and last known reading arrive
 * as intent extras. initData fills the header with placeholders, then requests the device's data
 * with type "bp"; the same request runs again on each swipe-refresh. Each response fills the time,
 * value, unit, note and history list, and posts a SlotRecord on RxBus when the value differs from
 * the one last seen. The title bar's right button opens BloodReportActivity for the same device.
 */
package com.fennovel.oldman.vos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.enums.StatusBarMode;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.VosAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.event.SlotRecord;
import com.fennovel.oldman.entity.VosBean;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Function: 血压详情
 */

public class BloodDetailActivity extends BaseListActivity {

    @BindView(R.id.refreshlLayout)
    SwipeRefreshLayout refreshlLayout;
    @BindView(R.id.topLay)
    RelativeLayout topLay;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.value)
    TextView value;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.note)
    TextView note;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    @BindView(R.id.vosImg)
    ImageView vosImg;
    /**
     * Last reading known to this screen: first the "vosvalue" extra, then each new value that led
     * to a SlotRecord post.
     */
    private String vosValue;
    /**
     * Device code from the "device_code" extra; sent with every fetch and handed on to the report
     * screen.
     */
    private String deviceCode;


    @Override
    protected TopBarType getTopBarType() {
        return TopBarType.TitleBar;
    }

    @Override
    protected StatusBarMode getStatusBarMode() {
        return StatusBarMode.Color;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.blood_today);
        titleBar.setRightText(R.string.report);
        titleBar.getRightCtv().setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
        super.initData(savedInstanceState);
        vosValue = getIntent().getStringExtra("vosvalue");
        deviceCode = getIntent().getStringExtra("device_code");

        // Placeholders go in first, so the header reads "—/-" with the default unit and background
        // until a response arrives, or for good if every fetch fails.
        showDefaultValues();

        showContent();

        loadBloodData();

        refreshlLayout.setColorSchemeResources(R.color.color_4775F4);
        // Pulling down only re-runs the fetch; the spinner is stopped by the success or failure
        // handler in loadBloodData.
        refreshlLayout.setOnRefreshListener(() -> {
            refresh();
        });
    }

    private void refresh() {
        loadBloodData();
    }

    @Override
    public void onTitleRightClick() {
        Intent intent = new Intent(this, BloodReportActivity.class);
        intent.putExtra("device_code", deviceCode);
        startActivity(intent);
        super.onTitleRightClick();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        return new VosAdapter(recyclerView, R.layout.item_vos);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        return false;
    }

    /**
     * The base list's own pull refresh stays off; refreshing goes through refreshlLayout instead.
     */
    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_blood;
    }

    /**
     * Fetches type "bp" data for deviceCode, bound to the activity lifecycle and handled on the
     * main thread. Success stops the spinner, renders the bean and tells the list its refresh
     * ended; failure stops the spinner and shows a toast only for a non-empty tip, leaving the
     * views as they were.
     */
    protected void loadBloodData() {
        ApiManager.getInstance().getService().getVosData(deviceCode, "bp")
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object vosBean) {
                        // The callback delivers an untyped Object, cast here to VosBean.
                        handleBean((VosBean) vosBean);
                    }

                    public void handleBean(VosBean vosBean) {
                        refreshlLayout.setRefreshing(false);

                        showBloodData(vosBean);

                        recyclerView.refreshComplete();
                    }

                    @Override
                    protected void onFailure(int code, String errorTip) {
                        refreshlLayout.setRefreshing(false);

                        if (!TextUtils.isEmpty(errorTip)) {
                            ToastUtils.show(errorTip);
                        }
                    }
                });
    }

    private void showDefaultValues() {
        value.setTextSize(40);
        value.setText("—/-");
        unit.setText("毫米汞柱");
        vosImg.setBackgroundResource(R.drawable.bg_blood);//默认背景
    }

    /**
     * Updates only what the bean carries: an empty time hides the time view, while an empty value,
     * unit or note leaves the earlier text in place, so a partial response never blanks what is
     * shown.
     */
    private void showBloodData(VosBean bloodBean) {
        if (bloodBean == null)
            return;
        if (!StringUtils.isEmpty(bloodBean.gmtCreate)) {
            time.setText(bloodBean.gmtCreate);
            time.setVisibility(View.VISIBLE);
        } else {
            time.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(bloodBean.value)) {
            value.setText(bloodBean.value);

            // SlotRecord is posted only when the fetched reading differs from the last one seen,
            // at first the one passed in. A null vosValue never equals it, so any non-empty
            // reading posts.
            if (!bloodBean.value.equals(vosValue)) {
                RxBus.post(new SlotRecord());
                vosValue = bloodBean.value;
            }
        }

        if (!StringUtils.isEmpty(bloodBean.unit))
            unit.setText(bloodBean.unit);

        if (!StringUtils.isEmpty(bloodBean.referenceResult))
            note.setText(bloodBean.referenceResult);

        // A null list leaves both the adapter and the no-data label untouched; an empty list
        // clears the adapter and shows tv_nodata, while one or more records hide it.
        if (bloodBean.deviceUploadDataDetailVOS != null) {
            this.adapter.setData(bloodBean.deviceUploadDataDetailVOS);
            if (bloodBean.deviceUploadDataDetailVOS.size() > 0) {
                tv_nodata.setVisibility(View.GONE);
            } else {
                tv_nodata.setVisibility(View.VISIBLE);
            }
        }


    }

}
