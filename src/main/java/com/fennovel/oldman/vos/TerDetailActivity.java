/*
 * Shows a device's latest temperature reading and its history list, fetched with
 * getVosData(deviceCode, "temp") on open and on each pull-to-refresh. showVos copies the reading
 * into the header views and hands the history list to the adapter from createListAdapter. It
 * compares each fetched value with lastValue, seeded from the "vosvalue" extra, and posts a
 * SlotRecord on RxBus when they differ. The settings icon opens TerSettingActivity for the same
 * device code.
 */
package com.fennovel.oldman.vos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.TempAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.VosBean;
import com.fennovel.oldman.event.SlotRecord;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 温度详情
 */
public class TerDetailActivity extends BaseListActivity {


    @BindView(R.id.refreshlLayout)
    SwipeRefreshLayout refreshlLayout;

    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.type)
    TextView type;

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

    @BindView(R.id.setting)
    ImageView setting;

    private String deviceCode;

    /**
     * The last value seen. A fetched value that differs from it triggers a SlotRecord post and
     * then replaces it.
     */
    private String lastValue;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        super.initData(savedInstanceState);

        setTitle(R.string.temperature);

        deviceCode = getIntent().getStringExtra("device_code");

        lastValue = getIntent().getStringExtra("vosvalue");

        this.deviceCode = getIntent().getStringExtra("device_code");

        // Placeholders shown until the first fetch returns.
        initUnits();

        //设置按钮始终显示
        setting.setVisibility(View.VISIBLE);

        // This class's own initView is empty, so the base class's initView is called here
        // directly, after the extras and header views are set up.
        super.initView();

        loadTemperature();

        refreshlLayout.setColorSchemeResources(R.color.color_4775F4);
        // A pull reruns the same request. Both its failure path and its success path stop the
        // spinner.
        refreshlLayout.setOnRefreshListener(() -> refreshData());
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {

    }

    private void refreshData(){
        loadTemperature();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected TempAdapter createListAdapter() {
        return new TempAdapter(recyclerView, R.layout.item_vos);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_temperature;
    }

    /**
     * 打开温度设置
     */
    @OnClick(R.id.setting)
    protected void settingClick(){
        Intent intent = new Intent(this, TerSettingActivity.class);
        // TerSettingActivity reads this same extra key.
        intent.putExtra("device_code", deviceCode);
        startActivity(intent);
    }


    /**
     * 测温信息
     */
    protected void loadTemperature(){

        ApiManager.getInstance().getService()
                .getVosData(deviceCode, "temp")
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<VosBean>() {
                    @Override
                    protected void onFailure(int i, String message) {
                        // Stopping the spinner here as well keeps a failed pull from leaving it
                        // spinning.
                        refreshlLayout.setRefreshing(false);

                        if(!TextUtils.isEmpty(message)) {
                            ToastUtils.showToast(message);
                        }
                    }

                    @Override
                    public void onNext(VosBean deviceBean) {
                        applyResult(deviceBean);
                    }

                    public void applyResult(VosBean result){
                        refreshlLayout.setRefreshing(false);
                        showVos(result);
                        // recyclerView is the list inherited from BaseListActivity.
                        recyclerView.refreshComplete();
                    }
                });
    }

    private void initUnits(){
        value.setTextSize(40);
        value.setText("— —");
        unit.setText("度");
        vosImg.setBackgroundResource(R.drawable.bg_temperature);
    }

    private void showVos(VosBean vos){
        // A null body returns here, after applyResult has already stopped the spinner.
        if(vos==null) return;

        if(!StringUtils.isEmpty(vos.gmtCreate)){
            time.setText(vos.gmtCreate);
            time.setVisibility(View.VISIBLE);

            // tempType 1 shows 手腕 and any other value shows 额温. The type is updated only when a
            // time is present.
            if(vos.tempType==1) type.setText("手腕");
            else type.setText("额温");
        }
        else {
            time.setVisibility(View.GONE);
        }

        if(!StringUtils.isEmpty(vos.value)){
            value.setText(vos.value);
            // Posts SlotRecord whenever the fetched value differs from the last one seen, at first
            // the one this screen opened with.
            if(!vos.value.equals(lastValue)) {
                RxBus.post(new SlotRecord());
                lastValue = vos.value;
            }
        }

        // Unit and note are replaced only when the new text is non-empty; otherwise the earlier
        // text stays, which at first is the 度 placeholder.
        if(!StringUtils.isEmpty(vos.unit)){
            unit.setText(vos.unit);
        }

        if(!StringUtils.isEmpty(vos.referenceResult)){
            this.note.setText(vos.referenceResult);
        }

        // A null list leaves the adapter and the empty-state text as they were. An empty list
        // clears the adapter and shows tv_nodata.
        if(vos.deviceUploadDataDetailVOS!=null){
            adapter.setData(vos.deviceUploadDataDetailVOS);
            if(vos.deviceUploadDataDetailVOS.size()>0){
                tv_nodata.setVisibility(View.GONE);
            }
            else {
                tv_nodata.setVisibility(View.VISIBLE);
            }
        }
    }
}
