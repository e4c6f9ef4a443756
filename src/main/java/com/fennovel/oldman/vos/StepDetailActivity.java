/*
 * Shows a device's latest step data. It reads the device code and the last known step value from
 * the launching intent, then fetches the step detail on start and on each swipe-to-refresh. One
 * response fills the header, the goal line and the per-entry list. showDetail is the only place a
 * response reaches the views: it posts a SlotRecord on RxBus when the step count differs from the
 * last one seen, and opens a prompt leading to StepSettingActivity when the reported height is 0.
 * Coming back from StepSettingActivity with result code 1 fetches again, and the title bar's right
 * text opens StepReportActivity for the same device.
 */
package com.fennovel.oldman.vos;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.fennovel.oldman.adapter.StepAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.StepDetailBean;
import com.fennovel.oldman.event.SlotRecord;
import com.fennovel.oldman.popupwindow.ConfirmDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 计步器页面
 */
public class StepDetailActivity extends BaseListActivity {

    /**
     * Filled by StepDetailActivity_ViewBinding. Note that value is bound to R.id.values, not to an
     * ID named value.
     */
    @BindView(R.id.refreshlLayout)
    SwipeRefreshLayout refreshlLayout;
    @BindView(R.id.topLay)
    RelativeLayout topLay;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.values)
    TextView value;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.note)
    TextView note;
    @BindView(R.id.vosImg)
    ImageView vosImg;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.goal)
    TextView goal;
    @BindView(R.id.goalNum)
    TextView goalNum;
    @BindView(R.id.online)
    TextView online;


    /**
     * Device identifier from the "device_code" extra; sent with every step request and passed on
     * to the report and settings screens.
     */
    private String deviceCode;
    /**
     * Last step count seen, kept as text. It starts as the "vosvalue" extra, which may be absent
     * and so null, and showDetail updates it to decide whether to post an update event.
     */
    private String vosValue;
    /**
     * Height prompt built once in initViews and reused for every response whose height is 0.
     */
    private ConfirmDialog settingPopup;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(R.string.step);
        titleBar.setRightText(R.string.report);
        titleBar.getRightCtv().setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
        // The extras are read before loadDetail so the first request carries the device code.
        // initViews also runs before it, so the dialog and the placeholder texts exist before any
        // response is shown.
        deviceCode = getIntent().getStringExtra("device_code");
        vosValue = getIntent().getStringExtra("vosvalue");
        showContent();
        initViews();
        loadDetail();
        refreshlLayout.setColorSchemeResources(R.color.color_4775F4);
        // The swipe layout is the only manual refresh path, because the list's own pull refresh is
        // turned off below.
        refreshlLayout.setOnRefreshListener(this::onSwipeRefresh);
    }

    private void onSwipeRefresh() {
        loadDetail();
    }

    @Override
    public void onTitleRightClick() {
        // The report screen gets the same device code, so it shows history for the device shown
        // here.
        Intent intent = new Intent(this, StepReportActivity.class);
        intent.putExtra("device_code", deviceCode);
        startActivity(intent);
    }

    @Override
    protected StatusBarMode getStatusBarMode() {
        return StatusBarMode.Color;
    }

    @Override
    protected TopBarType getTopBarType() {
        return TopBarType.TitleBar;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_step;
    }

    /**
     * No presenter; loadDetail calls ApiManager directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        return false;
    }

    /**
     * Pull refresh on the list stays off; refreshing goes through refreshlLayout instead.
     */
    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    protected StepAdapter createAdapter() {
        return new StepAdapter(recyclerView, R.layout.item_step, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * showDetail casts the shared adapter field back to StepAdapter, so this must keep returning a
     * StepAdapter.
     */
    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        return createAdapter();
    }

    /**
     * Fetches the step detail for deviceCode. bindToLifecycle ties the subscription to this
     * activity's lifecycle, and observeOn moves the callbacks to the main thread because both
     * outcomes touch views. Both outcomes stop the swipe spinner, so a refresh does not keep
     * spinning after a response or an error.
     */
    protected void loadDetail() {
        ApiManager.getInstance().getService().getDeviceStepData(deviceCode)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    protected void onFailure(int code, String message) {
                        refreshlLayout.setRefreshing(false);
                        // An empty message shows no toast, and the values already on screen stay
                        // as they are.
                        if (!TextUtils.isEmpty(message))
                            ToastUtils.show(message);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The response is cast without a check, so the service must deliver a
                        // StepDetailBean here.
                        onDetailLoaded((StepDetailBean) o);
                    }

                    public void onDetailLoaded(StepDetailBean detail) {
                        refreshlLayout.setRefreshing(false);
                        showDetail(detail);
                        recyclerView.refreshComplete();
                    }
                });
    }

    /**
     * Builds the height prompt and sets the placeholder values that show until the first response
     * arrives: 0 steps and 0 kilometres.
     */
    private void initViews() {
        //设置身高
        settingPopup = new ConfirmDialog(this);
        settingPopup.setType(4);
        settingPopup.setTitleText(getString(R.string.step_setting_dialog)).setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(String from) {
                // Same target and request code 1 as settingClick, so onActivityResult treats both
                // routes alike.
                Intent intent = new Intent(StepDetailActivity.this, StepSettingActivity.class);
                intent.putExtra("device_code", deviceCode);
                startActivityForResult(intent, 1);
            }

            // Cancelling does nothing here; no reload follows.
            @Override
            public void onCancel() {

            }
        });

        value.setTextSize(40);
        value.setText("0");
        unit.setText("步");
        note.setText("0 公里");
        vosImg.setBackgroundResource(R.drawable.bg_step);
    }

    /**
     * Applies one response to the views. A null detail returns early and leaves everything as it
     * was. Missing fields are handled one by one: an empty date hides the time, an empty mileage
     * keeps the previous note, and an empty steps list keeps the previous rows.
     */
    private void showDetail(StepDetailBean detail) {
        if (detail == null) {
            return;
        }

        // 时间
        if (!StringUtils.isEmpty(detail.date)) {
            time.setText(detail.date);
            time.setVisibility(View.VISIBLE);
        } else {
            time.setVisibility(View.GONE);
        }

        // 值
        value.setText(detail.step + "");

        //步数有变化时发送更新事件
        if (!String.valueOf(detail.step).equals(vosValue)) {
            // vosValue starts from the intent and follows the latest step. For example, vosValue
            // "1200" and step 1250 posts once. A null vosValue never equals the step.
            RxBus.post(new SlotRecord());
            vosValue = String.valueOf(detail.step);
        }

        // 备注
        if (!StringUtils.isEmpty(detail.mileage)) {
            note.setText(detail.mileage + "公里");
        }

        //弹出设置身高提示
        if (detail.height == 0) {
            // A height of 0 shows the prompt on every load, refreshes included, until the server
            // reports a height.
            settingPopup.show();
            settingPopup.setConfirmText(R.string.sleep_to_setting);
        }

        // stepSwitch true hides the online label; false shows it.
        if (detail.stepSwitch)
            online.setVisibility(View.GONE);
        else
            online.setVisibility(View.VISIBLE);
        // The goal text is the label string followed directly by the number, for example the label
        // then 8000.
        goalNum.setText(getString(R.string.step_goal) + detail.targetStep);
        ((StepAdapter) adapter).setThreshold(detail.targetStep);
        // Reaching the target counts as finished: step 8000 with targetStep 8000 shows the finish
        // text with the red icon on the left, while 7999 shows the unfinished text with no icon.
        // setBounds is required because setCompoundDrawables draws a drawable only within bounds
        // set beforehand.
        if (detail.step >= detail.targetStep) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_step_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            goal.setCompoundDrawables(drawable, null, null, null);
            goal.setText(R.string.step_goal_finish);
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_step_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            goal.setCompoundDrawables(null, null, null, null);
            goal.setText(R.string.step_goal_unfinish);
        }

        if (detail.steps != null && detail.steps.size() > 0) {
            ((StepAdapter) adapter).setData(detail.steps);
        }
    }

    /**
     * Opens StepSettingActivity with request code 1, just as the dialog's confirm does.
     */
    @OnClick(R.id.setting)
    protected void settingClick() {
        Intent intent = new Intent(this, StepSettingActivity.class);
        intent.putExtra("device_code", deviceCode);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 reloads. RESULT_OK (-1) or RESULT_CANCELED (0) from the settings
        // screen leave the shown data unchanged.
        if (requestCode == 1 && resultCode == 1) {
            loadDetail();
        }
    }
}
