/*
 * Shows a device's latest sleep detail: a rating from the roll count, the time, an online view
 * driven by the sleep switch, and a list of roll records in a SleepAdapter. initData builds the
 * settings prompt, sets placeholders and calls loadSleepDetail. A swipe on the refresh layout, or
 * a return from the settings screen with result 1, calls loadSleepDetail again. Each successful
 * load goes through showDetail, which also posts a SlotRecord on RxBus when the roll count differs
 * from the last one seen.
 */
package com.fennovel.oldman.vos;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.enums.StatusBarMode;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.SleepAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.SleepDetailBean;
import com.fennovel.oldman.event.SlotRecord;
import com.fennovel.oldman.popupwindow.ConfirmDialog;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SleepDetailctivity extends BaseListActivity {

    @BindView(R.id.refreshlLayout)
    SwipeRefreshLayout refreshlLayout;
    @BindView(R.id.topLay)
    RelativeLayout topLay;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.value)
    TextView value;
    @BindView(R.id.note)
    TextView note;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    @BindView(R.id.vosImg)
    ImageView vosImg;
    @BindView(R.id.online)
    TextView online;
    /**
     * From the "device_code" extra; sent with every request and passed on to the settings and
     * report screens.
     */
    private String deviceCode;
    /**
     * Prompt shown when the server returns no detail; confirming opens the settings screen with
     * request code 1.
     */
    private ConfirmDialog settingDialog;
    /**
     * Last roll count seen, starting from the "vosvalue" extra or "--"; showDetail compares each
     * new count with it.
     */
    private String vosValue;

    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        // showDetail later casts adapter back to SleepAdapter to set its rows.
        return (BaseRecyclerViewAdapter) this.createAdapter();
    }

    protected SleepAdapter createAdapter() {
        return new SleepAdapter(this.recyclerView, R.layout.item_vos);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        // The list's own pull refresh and load more are off; refreshing is done by the outer
        // SwipeRefreshLayout.
        return false;
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_sleep;
    }

    @Override
    protected TopBarType getTopBarType() {
        return TopBarType.TitleBar;
    }

    @Override
    protected StatusBarMode getStatusBarMode() {
        return StatusBarMode.Color;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        vosValue = getIntent().getStringExtra("vosvalue");
        if (vosValue == null) {
            vosValue = "--";
        }
        deviceCode = getIntent().getStringExtra("device_code");
        setTitle(R.string.sleep);
        settingDialog = new ConfirmDialog(this);
        settingDialog.setType(4);
        settingDialog.setTitleText(getString(R.string.sleep_setting_dialog)).setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(String id) {
                Intent intent = new Intent(SleepDetailctivity.this, SleepSettingActivity.class);
                intent.putExtra("device_code", deviceCode);
                SleepDetailctivity.this.startActivityForResult(intent, 1);
            }

            @Override
            public void onCancel() {
            }
        });

        titleBar.setRightTextRes(R.string.report);
        titleBar.getRightCtv().setTextColor(ContextCompat.getColor(SleepDetailctivity.this, R.color.color_4775F4));
        // Placeholders are set before the request, so the rating and note show them until a load
        // fills them.
        resetViews();
        showContent();
        loadSleepDetail();
        refreshlLayout.setColorSchemeResources(R.color.color_4775F4);
        refreshlLayout.setOnRefreshListener(() -> reloadData());

    }

    private void reloadData() {
        loadSleepDetail();
    }

    @OnClick(R.id.setting)
    protected void settingClick() {
        Intent intent = new Intent(this, SleepSettingActivity.class);
        intent.putExtra("device_code", deviceCode);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onTitleRightClick() {
        Intent intent1 = new Intent(SleepDetailctivity.this, SleepReportActivity.class);
        // The report screen receives the device id under the "map_data" key.
        intent1.putExtra("map_data", deviceCode);
        startActivity(intent1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a return from the settings screen (request 1) with result code 1 reloads the
        // detail.
        if (requestCode == 1 && resultCode == 1) {
            loadSleepDetail();
        }
    }

    /**
     * Fetches the latest sleep detail for deviceCode, disposed on DESTROY and delivered on the
     * main thread. No loading dialog is passed; the refresh spinner is stopped on both success and
     * failure.
     */
    protected void loadSleepDetail() {
        ApiManager.getInstance().getService()
                .getDeviceSleepData(deviceCode)
                .compose(bindUntilActivityEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object value) {
                        // The value is cast to SleepDetailBean; any other type would throw
                        // ClassCastException here.
                        onDetailLoaded((SleepDetailBean) value);

                    }

                    public void onDetailLoaded(SleepDetailBean value) {
                        refreshlLayout.setRefreshing(false);
                        showDetail(value);
                        recyclerView.refreshComplete();
                    }


                    @Override
                    protected void onFailure(int status, String message) {
                        refreshlLayout.setRefreshing(false);
                        // Failures keep the current content and only toast a non-empty message.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(message);
                        }
                    }
                });
    }

    private void resetViews() {
        value.setText("- -");
        note.setText(getString(R.string.sleep_def_note));
    }

    private void showDetail(SleepDetailBean value) {

        // A null detail opens the settings prompt with its confirm text changed and shows the
        // online view.
        if (value == null) {
            settingDialog.show();
            settingDialog.setConfirmText(R.string.sleep_to_setting);
            online.setVisibility(View.VISIBLE);
        } else {
            // Time and roll data are shown only when a date is present; without one the time is
            // hidden and the rating and note keep their earlier text.
            if (!StringUtils.isEmpty(value.date)) {
                time.setText(value.date);
                time.setVisibility(View.VISIBLE);
                if (value.roll != null) {
                    // Thresholds: under 29 is excellent, 29 to 40 good, over 40 poor, e.g. "35"
                    // gives good. "--" skips the rating, and a non-numeric count throws from
                    // Integer.valueOf.
                    if (!"--".equals(value.roll)) {
                        int vos = Integer.valueOf(value.roll);
                        if (vos < 29)
                            this.value.setText(R.string.sleep_excellent);
                        else if (vos > 28 && vos < 41)
                            this.value.setText(R.string.sleep_good);
                        else if (vos > 40)
                            this.value.setText(R.string.sleep_poor);
                    }
                    // When the roll count differs from the last one seen, at first the value passed
                    // in by the caller, a SlotRecord is posted on RxBus.
                    if (!vosValue.equals(value.roll)) {
                        RxBus.post(new SlotRecord());
                        vosValue = value.roll;
                    }
                    // The note shows the raw roll count, "--" included.
                    note.setText("翻身" + value.roll + "次");
                }
            } else {
                time.setVisibility(View.GONE);
            }

            // The online view is shown when sleepSwitch is false and hidden when it is true.
            if (value.sleepSwitch) {
                online.setVisibility(View.GONE);
            } else {
                online.setVisibility(View.VISIBLE);
            }

            // With no rolls, only the no-data text is shown. The adapter is emptied, so rows
            // from an earlier load are removed.
            if (value.rolls != null && value.rolls.size() > 0) {
                tv_nodata.setVisibility(View.GONE);
                ((SleepAdapter) adapter).setData(value.rolls);
            } else {
                tv_nodata.setVisibility(View.VISIBLE);
                ((SleepAdapter) adapter).setData(new ArrayList<>());
            }
        }

    }


}
