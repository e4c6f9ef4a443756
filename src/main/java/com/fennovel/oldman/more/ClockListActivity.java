/*
 * Lists the reminder clocks for the "map_data" extra and lets the user add one, open one for
 * editing, or switch one on or off. loadClocks fetches the list on every onResume, so returning
 * from ClockDetailActivity shows its changes. It also runs on load-more, on retry and after each
 * status change. openDetail opens a create screen only while the list holds at most two clocks and
 * shows a notice otherwise; loadClocks hides the title bar's add text in the same cases. Switch
 * changes go to setRemindStatus, which resends the item's other fields with the new status.
 */
package com.fennovel.oldman.more;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.ClockAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.VoiceBean;
import com.fennovel.oldman.popupwindow.ConfirmDialog;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.utils.UiHelper;
import com.fennovel.oldman.widget.ErrorLayout;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ClockListActivity extends BaseListActivity {

    private Button addButton;
    private ConfirmDialog addPopup;
    private String mapData;


    @Override
    protected void initEvents(Bundle savedInstanceState) {
        // The empty view carries its own add button, so an empty list still offers creation; its
        // error click shows loading and reloads.
        ErrorLayout emptyErrorLayout = new ErrorLayout(this);
        emptyErrorLayout.setErrorIcon(R.drawable.bg_emty);
        emptyErrorLayout.setErrorTexts(getString(R.string.data_null), "");
        addButton = emptyErrorLayout.getAddBt();
        addButton.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(this::onAddClick);
        emptyErrorLayout.setErrorClick(this::onErrorRetry);
        setEmptyView(emptyErrorLayout);


        // A separate retry view covers failures with nothing loaded; its retry also shows loading
        // and reloads.
        setRetryView(UiHelper.createUnusualDataLayout(this, this::onRetry));
        // The loading state is shown before the first fetch, which starts in onResume.
        showLoading();
    }

    private void onAddClick(View v) {
        openDetail();
    }


    @Override
    public void onTitleRightClick() {
        openDetail();
    }

    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        return createClockAdapter();
    }


    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // listClocks takes only mapData, so load-more fetches the whole list again and setData
        // replaces the rows rather than appending.
        loadClocks();
    }

    private void onErrorRetry(Object o) throws Exception {
        showLoading();
        loadClocks();
    }


    private void onRetry(Object o) throws Exception {
        showLoading();
        loadClocks();
    }


    protected ClockAdapter createClockAdapter() {
        return new ClockAdapter(recyclerView, R.layout.item_voice);
    }


    @Override
    protected void initView() {
        // Base setup runs first so adapter exists before the switch listener is attached. Switch
        // events carry the clock id, the new boolean state and the row position.
        super.initView();
        ((ClockAdapter) adapter).setListener((remindId, status, pos) -> onStatusChange(remindId, status, pos));

        // Built here because openDetail needs it; no listener is attached, so confirming it does
        // nothing on this screen.
        if (addPopup == null) {
            addPopup = new ConfirmDialog(this);
            addPopup.setType(4).setTitleText(getResources().getString(R.string.clock_not_add));
        }
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(R.string.clock);
        // The add text starts out visible; loadClocks clears it later when the list is empty or
        // holds more than two clocks.
        titleBar.setRightText(getString(R.string.map_add));
        titleBar.getRightCtv().setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));

        // Forwarded to every detail screen and to every status update.
        mapData = getIntent().getStringExtra("map_data");
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);//线性布局管理器
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onListItemClick(ViewGroup parent, View view, int position) {
        Intent intent = new Intent(this, ClockDetailActivity.class);
        // Passing the row as "voice" opens the detail screen in edit mode; the cast relies on the
        // adapter items being Parcelable.
        intent.putExtra("voice", (Parcelable) ((ClockAdapter) adapter).getItem(position));
        intent.putExtra("map_data", mapData);
        ActivityUtils.startActivity(intent);
    }

    private void openDetail() {
        // Example: with 2 clocks the detail screen opens; with 3 the check is true and the notice
        // shows instead. The isShowing test keeps it from being shown twice.
        if (((ClockAdapter) adapter).getData().size() > 2) {
            if (!addPopup.isShowing()) addPopup.show();
        } else {
            Intent intent = new Intent(this, ClockDetailActivity.class);
            // Without a "voice" extra the detail screen opens in create mode.
            intent.putExtra("map_data", mapData);
            ActivityUtils.startActivity(intent);
        }
    }

    private void onStatusChange(String remindId, boolean status, int pos) {
        // true maps to status 1 and false to 0.
        setRemindStatus(remindId, status ? 1 : 0, pos);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after the first start, so the initial load happens here and not in
        // initData.
        loadClocks();
    }


    protected void loadClocks() {
        ApiManager.getInstance().getService()
                .listClocks(mapData)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {

                    @Override
                    public void onNext(Object o) {
                        onSuccess((List) o);
                    }

                    public void onSuccess(List<VoiceBean> data) {
                        showContent();
                        // An empty result goes through showEmpty, while a failure with no items
                        // goes through showError.
                        if (data.size() == 0) {
                            // Example: 0 items clear the add text and show the empty view with its
                            // own add button; 1 or 2 items show the add text; 3 or more clear it,
                            // matching the limit in openDetail.
                            titleBar.setRightText("");
                            ((ClockAdapter) adapter).setData(data);
                            showEmpty();
                        } else {
                            titleBar.setRightText(getString(R.string.map_add));
                            if (data.size() > 2) titleBar.setRightText("");
                            ((ClockAdapter) adapter).setData(data);
                        }
                        // Stops the refresh or load-more indicator on both success branches.
                        recyclerView.refreshComplete();

                    }

                    @Override
                    protected void onFailure(int code, String error) {
                        // The indicator is stopped on failure too, before deciding how to report
                        // it.
                        recyclerView.refreshComplete();
                        // A failure keeps existing items on screen and only toasts; with nothing
                        // loaded the error view is shown instead.
                        if (((ClockAdapter) adapter).getData() == null || ((ClockAdapter) adapter).getData().size() == 0) {

                            showError();

                        } else {
                            if (!TextUtils.isEmpty(error)) ToastUtils.showMessage(error);

                        }

                    }


                });
    }

    protected void setRemindStatus(String remindId, int status, int pos) {
        // The row is read before the request, so title, week and time are resent unchanged and
        // only the status differs; pos must still point to the same item.
        VoiceBean voice = (VoiceBean) ((ClockAdapter) adapter).getItem(pos);
        ApiManager.getInstance().getService()
                .updateClock(remindId, voice.title, status, voice.week, mapData, voice.remindTime)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {

                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    @Override
                    protected void onFailure(int code, String error) {
                        // Failure and success both reload the list, so the switch ends up matching
                        // what the server holds.
                        ToastUtils.showMessage(error);
                        loadClocks();
                    }

                    public void onSuccess(String data) {
                        loadClocks();
                    }

                });
    }


}
