/*
 * Shows a device's stored flow records in a list and lets the user send one of two check requests
 * for a SIM number on a chosen carrier. initData reads the SIM, device code and map data from the
 * launching intent. It adds a header with the SIM field, three carrier tabs and two check buttons,
 * then fills the list from FlowStore. Two RxBus subscriptions update the screen while it runs: a
 * FlowBean goes to the top of the list and a TextHolder replaces the SIM. checkFlow reads the
 * header state (shown SIM text, flowType, checkType) when it builds the request, so the carrier
 * and SIM must be set before a check button is pressed.
 */
package com.fennovel.oldman.more;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.FlowAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.FlowBean;
import com.fennovel.oldman.event.TextHolder;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.store.FlowStore;
import com.fennovel.oldman.tel.SimSettingActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/*
 *
 * 流量
 *
 * */
public class FlowListActivity extends BaseListActivity implements View.OnClickListener {
    /**
     * Header views from head_check_flow; they are assigned in initData after the header is
     * inflated and stay null before that.
     */
    private TextView inputView, check1View, check2View, ydView, ltView, dxView;
    /**
     * sim is both the number shown in the header and the value tested before a request. checkType
     * is "0" or "1" depending on the check button pressed. mapData is only passed on to
     * SimSettingActivity.
     */
    private String sim, checkType, deviceCode, mapData;
    /**
     * Replaced by the store's list in loadFlowList; addFlow inserts into whatever list this field
     * holds at that moment.
     */
    private List<FlowBean> flowList = new ArrayList<>();
    private int flowType = 1;//1是移动，2是联通，3是电信

    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        // Each row uses item_flow; rows come from the list handed over by setData in loadFlowList.
        return new FlowAdapter(recyclerView, R.layout.item_flow);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the check request goes straight through ApiManager.
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_health;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * The records come once from local storage, so pull refresh and load-more paging are both
     * turned off.
     */
    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        return false;
    }

    /**
     * CheckResult is suppressed because the Disposable returned by each subscribe call below is
     * not stored.
     */
    @Override
    @SuppressLint("CheckResult")
    protected void initView() {
        super.initView();
        RxBus.toObservable(FlowBean.class, this).subscribe(this::addFlow);
        RxBus.toObservable(TextHolder.class, this).subscribe(this::onSimChanged);
    }

    /**
     * Inserts the received record at index 0 so the newest shows first, then redraws the whole
     * list.
     */
    private void addFlow(final FlowBean flowBean) throws Exception {
        flowList.add(0, flowBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * Updates the field used by the empty-SIM check and the header text together, so the two stay
     * in step.
     */
    private void onSimChanged(final TextHolder textHolder) throws Exception {
        sim = textHolder.value;
        inputView.setText(sim);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(R.string.flow);
        // Any of these extras may be absent. If sim is null, both check buttons refuse to send
        // until a SIM arrives through onSimChanged.
        sim = getIntent().getStringExtra("sim");
        deviceCode = getIntent().getStringExtra("device_code");
        mapData = getIntent().getStringExtra("map_data");
        // Inflated with no parent and added as the list's header view, so it is separate from the
        // flow records.
        View view = LayoutInflater.from(this).inflate(R.layout.head_check_flow, null);
        recyclerView.addHeaderView(view);
        inputView = view.findViewById(R.id.input);
        check1View = view.findViewById(R.id.check1);
        check2View = view.findViewById(R.id.check2);
        ydView = view.findViewById(R.id.yd);
        ltView = view.findViewById(R.id.lt);
        dxView = view.findViewById(R.id.dx);
        ydView.setOnClickListener(this::onClick);
        ltView.setOnClickListener(this::onClick);
        dxView.setOnClickListener(this::onClick);
        check1View.setOnClickListener(this::onClick);
        check2View.setOnClickListener(this::onClick);
        inputView.setOnClickListener(this::onClick);
        // The field is only filled when a SIM was passed in; otherwise it keeps the text from the
        // layout.
        if (sim != null) {
            inputView.setText(sim);
        }
        loadFlowList();
    }

    private void loadFlowList() {
        // Looks up this device's records. If the store returns null, the adapter keeps whatever
        // data it already had.
        flowList = FlowStore.getInstance().findByDeviceCode(deviceCode);
        if (flowList != null) {
            adapter.setData(flowList);
        }
    }

    private void checkFlow() {
        // Sends the text currently shown in inputView, not the sim field, with checkType and
        // flowType. Both places that set sim while it is non-null also set this text, so they
        // normally match.
        ApiManager.getInstance().getService()
            .chargeWithFlux(deviceCode, inputView.getText().toString(), checkType, flowType)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseResponseCallback(new LoadingDialog(this, this.getString(R.string.toast_15))) {
                @Override
                public void onNext(final Object object) {
                    // The response is cast to String but is only used to pick which success toast
                    // to show.
                    showResult((String) object);
                }

                @Override
                protected void onFailure(int code, String msg) {
                    // Runs the base failure handling first, then toasts the server message only
                    // when it is non-empty.
                    super.onFailure(code, msg);
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showText(msg);
                    }
                }

                public void showResult(String response) {
                    // "0" is set by check1; any other value, which in practice is "1" from check2,
                    // shows the second note.
                    if ("0".equals(checkType)) {
                        ToastUtils.showRes(R.string.flow_note4);
                    } else {
                        ToastUtils.showRes(R.string.flow_note5);
                    }
                }
            });
    }

    /**
     * Handles clicks for every header view. Each carrier tab paints itself white on
     * shape_flow_run, paints the other two color_4775F4 on shape_wifi_config, and stores 1, 2 or 3
     * in flowType.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input:
                // No activity result is read here; a new SIM reaches this screen only through the
                // TextHolder subscription.
                Intent intent = new Intent(FlowListActivity.this, SimSettingActivity.class);
                intent.putExtra("map_data", mapData);
                intent.putExtra("sim", sim);
                ActivityUtils.startActivity(intent);
                break;
            case R.id.check1:
                // Without a SIM, flow_note7 is shown and nothing is sent; checkType keeps its
                // previous value.
                if (StringUtils.isEmpty(sim)) {
                    ToastUtils.showRes(R.string.flow_note7);
                    return;
                }
                // This must be set before checkFlow, which reads it both for the request and for
                // choosing the success toast.
                checkType = "0";
                checkFlow();
                break;
            case R.id.check2:
                if (StringUtils.isEmpty(sim)) {
                    ToastUtils.showRes(R.string.flow_note7);
                    return;
                }
                checkType = "1";
                checkFlow();
                break;
            case R.id.yd:
                ydView.setTextColor(ContextCompat.getColor(this, R.color.white));
                ydView.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_flow_run));
                ltView.setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
                ltView.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_wifi_config));
                dxView.setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
                dxView.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_wifi_config));
                flowType = 1;
                break;
            case R.id.lt:
                ydView.setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
                ydView.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_wifi_config));
                ltView.setTextColor(ContextCompat.getColor(this, R.color.white));
                ltView.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_flow_run));
                dxView.setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
                dxView.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_wifi_config));
                flowType = 2;
                break;
            case R.id.dx:
                ydView.setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
                ydView.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_wifi_config));
                ltView.setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
                ltView.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_wifi_config));
                dxView.setTextColor(ContextCompat.getColor(this, R.color.white));
                dxView.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_flow_run));
                flowType = 3;
                break;
            default:
                break;
        }
    }
}
