/*
 * Shows the latest hr reading for a device and its list of detail records, and lets the user ask
 * the device to measure again. initData sets the mode from the islx extra, fills placeholders and
 * loads the data. The same load runs again on a swipe refresh and on each ExtraRecord event from
 * RxBus. Pressing start sends the measure instruction, starts the animation and disables the
 * button; the next successful load shows the new data, stops the animation and re-enables the
 * button. When the shown value changes, a SlotRecord is posted on RxBus.
 */
package com.fennovel.oldman.vos;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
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
import com.fennovel.oldman.adapter.VosAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.VosBean;
import com.fennovel.oldman.event.ExtraRecord;
import com.fennovel.oldman.event.SlotRecord;
import com.fennovel.oldman.popupwindow.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class HeartDetailActivity extends BaseListActivity {

    @BindView(R.id.refreshlLayout)
    SwipeRefreshLayout refreshlLayout;//下拉容器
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
    ImageView vosImg;//心率背景
    @BindView(R.id.animation)
    ImageView animation;//动图
    @BindView(R.id.start)//开始测量
            TextView start;
    @BindView(R.id.note1)
    TextView note1;

    private String deviceCode;
    /**
     * Stays null until startAnimation first runs; loadHeartData checks it to decide whether an
     * animation needs stopping.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Set from the islx extra in initData and passed on to the report screen.
     */
    private boolean isPulseMode;

    @Override
    protected TopBarType getTopBarType() {
        return TopBarType.TitleBar;
    }
    private String vosValue;

    @Override
    protected StatusBarMode getStatusBarMode() {
        return StatusBarMode.Color;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_heart;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        vosValue = getIntent().getStringExtra("vosvalue");
        deviceCode = getIntent().getStringExtra("device_code");
        boolean isPulse = getIntent().getBooleanExtra("islx", false);
        // In pulse mode the start button is hidden, so no measure instruction can be sent from
        // this screen.
        if (isPulse) {
            start.setVisibility(View.GONE);
            setTitle(R.string.pulse_title);
            isPulseMode = true;
            note1.setText(R.string.pulse_note1);
        } else {
            setTitle(R.string.heart_today);
        }
        titleBar.setRightText(R.string.report);
        titleBar.getRightCtv().setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
        // Placeholders are set before the first load, so the screen has content if the request
        // fails or returns empty fields.
        resetViews();
        showContent();
        loadHeartData();
        // 设置颜色
        refreshlLayout.setColorSchemeResources(R.color.color_4775F4);
        refreshlLayout.setOnRefreshListener(this::onRefresh);

        RxBus.toObservable(ExtraRecord.class, this)
                .subscribe(this::onRefreshEvent);
    }

    public void onRefresh() {
        loadHeartData();
    }

    /**
     * Declared to throw Exception so it fits RxJava's Consumer as a method reference; the event's
     * contents are not read.
     */
    private void onRefreshEvent(ExtraRecord event) throws Exception {
        loadHeartData();
    }

    @OnClick(R.id.start)
    protected void startHeart() {
        //开始测量
        startMeasure();
    }


    @Override
    public void onTitleRightClick() {
        // The right title text opens the report screen for the same device and mode.
        Intent intent = new Intent(this, HeartReportActivity.class);
        intent.putExtra("device_code", deviceCode);
        intent.putExtra("islx", isPulseMode);
        startActivity(intent);
    }

    /**
     * Swaps the value, unit and note views for the animation and dims the start button. The
     * animation view's background must be an AnimationDrawable, and the isRunning check keeps a
     * repeated call from restarting it.
     */
    private void startAnimation() {
        value.setVisibility(View.GONE);
        unit.setVisibility(View.GONE);
        note.setVisibility(View.GONE);
        animation.setVisibility(View.VISIBLE);
        start.setAlpha(0.5f);
        animationDrawable = (AnimationDrawable) animation.getBackground();
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    /**
     * Reverses startAnimation. It can run before startAnimation ever has: the null check then
     * skips only the stop, and the views are still reset.
     */
    private void stopAnimation() {
        value.setVisibility(View.VISIBLE);
        unit.setVisibility(View.VISIBLE);
        note.setVisibility(View.VISIBLE);
        animation.setVisibility(View.GONE);
        start.setAlpha(1.0f);
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        return new VosAdapter(recyclerView, R.layout.item_vos);
    }

    /**
     * Paging and the list's own pull refresh are off; refreshing goes through refreshlLayout
     * instead.
     */
    @Override
    protected boolean isLoadingMoreEnabled() {
        return false;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * Requests the "hr" data for the device. On success it ends the swipe spinner, fills the views
     * and returns the start button to its idle text; the animation is stopped only if one was ever
     * started.
     */
    protected void loadHeartData() {
        ApiManager
                .getInstance()
                .getService()
                .getVosData(deviceCode, "hr")
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object data) {
                        handleVosBean((VosBean) data);
                    }

                    public void handleVosBean(VosBean vosBean) {
                        refreshlLayout.setRefreshing(false);
                        showHeartData(vosBean);
                        recyclerView.refreshComplete();
                        start.setEnabled(true);
                        start.setText(R.string.heart_start);
                        if (animationDrawable != null) {
                            stopAnimation();
                        }
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        // A failure also resets the button and calls stopAnimation
                        // unconditionally, which copes with a null drawable itself.
                        refreshlLayout.setRefreshing(false);
                        start.setEnabled(true);
                        start.setText(R.string.heart_start);
                        stopAnimation();
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showText(message);
                        }
                    }
                });
    }


    /**
     * 开始测量
     */
    protected void startMeasure() {
        // Sends the measure instruction while a loading dialog is shown. The reply string is not
        // inspected. Success starts the animation and disables the button until the next load
        // re-enables it. On failure the button and animation are left unchanged.
        ApiManager
                .getInstance()
                .getService()
                .sendHrInstruction(deviceCode)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this, getString(R.string.toast_15))) {

                    @Override
                    public void onNext(Object data) {
                        handleStartResult((String) data);
                    }

                    public void handleStartResult(String str) {
                        startAnimation();
                        start.setEnabled(false);
                        start.setText(R.string.toast_17);
                        ToastUtils.showTextRes(R.string.heart_note5);
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showText(message);
                        }
                    }
                });
    }

    /**
     * Placeholder text and the default background shown before any data arrives.
     */
    private void resetViews() {
        value.setText("- -");
        unit.setText("次/分钟");
        vosImg.setBackgroundResource(R.drawable.bg_heart);
    }

    /**
     * Updates only the fields that are non-empty, so an empty field keeps what was shown before. A
     * null bean changes nothing.
     */
    private void showHeartData(VosBean vosBean) {
        if (vosBean == null) {
            return;
        }
        if (!StringUtils.isEmpty(vosBean.gmtCreate)) {
            time.setText(vosBean.gmtCreate);
            time.setVisibility(View.VISIBLE);
        } else {
            // The time is hidden until a later load returns a non-empty time.
            time.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(vosBean.value)) {
            value.setText(vosBean.value);
            // vosValue starts from the intent and follows the latest value, so SlotRecord is posted
            // only when the value changes.
            if (!vosBean.value.equals(vosValue)) {
                RxBus.post(new SlotRecord());
                vosValue = vosBean.value;
            }
        }
        if (!StringUtils.isEmpty(vosBean.unit)) {
            unit.setText(vosBean.unit);
        }
        if (!StringUtils.isEmpty(vosBean.referenceResult)) {
            note.setText(vosBean.referenceResult);
        }
        // A null detail list leaves the list and the no-data view as they were; an empty one
        // clears the list and shows tv_nodata.
        if (vosBean.deviceUploadDataDetailVOS != null) {
            adapter.setData(vosBean.deviceUploadDataDetailVOS);
            if (vosBean.deviceUploadDataDetailVOS.size() > 0) {
                tv_nodata.setVisibility(View.GONE);
            } else {
                tv_nodata.setVisibility(View.VISIBLE);
            }
        }
    }
}
