/*
 * Lists the device's phone book in one of two modes, chosen by whether the launching intent
 * carries a "tel" extra. In browse mode a header and a title-bar add action appear, rows can be
 * swiped to delete, and tapping a row opens AddTelActivity to edit it. In select mode, as launched
 * by SosListActivity, swiping is turned off, and a tap returns the row as the "result" extra with
 * RESULT_OK and finishes. loadTelNumbers refetches the whole list on start, on retry clicks, on
 * PendingRecord bus events, from onLoadMore and after a successful delete.
 */
package com.fennovel.oldman.tel;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.daimajia.swipe.SwipeLayout;
import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.TelNumberAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.event.PendingRecord;
import com.fennovel.oldman.entity.TelBean;
import com.fennovel.oldman.listener.SwipeDeleteListener;
import com.fennovel.oldman.popupwindow.ConfirmDialog;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.utils.UiHelper;
import com.fennovel.oldman.widget.ErrorLayout;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class TelNumberListActivity extends BaseListActivity implements ConfirmDialog.ConfirmListener  {

    /**
     * Set once in initData and read by the list handler and by item clicks.
     */
    private boolean isSelectMode;
    /**
     * Device code from the "map_data" extra, used for listPhoneBooks and passed on to
     * AddTelActivity.
     */
    private String deviceCode;
    /**
     * Row whose delete is pending, kept so onConfirm or onCancel can close it.
     */
    private SwipeLayout swipeLayout;
    private ConfirmDialog confirmDialog;
    private ConfirmDialog tipDialog;
    /**
     * Add button inside the empty layout. It is visible only while the fetched list is empty.
     */
    private Button addButton;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_list_add;
    }

    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        return createTelAdapter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.tel_title));
        checkCallPermission();
        // Any non-null value counts; SosListActivity passes "tel".
        isSelectMode = getIntent().getStringExtra("tel") != null;

        // Select mode keeps only the changed title, with no add action and no header.
        if (isSelectMode) {
            setTitle(getString(R.string.tel_select));
        } else {
            titleBar.setRightText(getString(R.string.map_add));
            titleBar.getRightCtv().setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
            View headerView = View.inflate(this, R.layout.header_tel, null);
            recyclerView.addHeaderView(headerView);
        }
        ((TelNumberAdapter) adapter).setSwipeDisabled(isSelectMode);
        deviceCode = getIntent().getStringExtra("map_data");
    }


    @Override
    public void onTitleRightClick() {
        startAddTel();
    }

    /**
     * Starts AddTelActivity with a plain start, not for a result. This list changes afterwards
     * only when a PendingRecord event, a retry or onLoadMore reloads it.
     */
    private void startAddTel() {
        Intent intent = new Intent(this, AddTelActivity.class);
        intent.putExtra("tel", "tel");
        intent.putExtra("map_data", deviceCode);
        ActivityUtils.startActivity(intent);
    }

    protected TelNumberAdapter createTelAdapter() {
        return new TelNumberAdapter(recyclerView, R.layout.item_tel);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {

        // The empty layout's add button appears in both modes whenever the list is empty, and in
        // select mode it leads to adding too.
        ErrorLayout errorLayout = new ErrorLayout(this);
        errorLayout.setErrorIcon(R.drawable.bg_emty);
        errorLayout.setErrorTexts(getString(R.string.data_null), "");
        addButton = errorLayout.getAddBt();
        addButton.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(this::onAddClick);
        errorLayout.setErrorClick(this::onErrorClick);
        setEmptyView(errorLayout);

        // Separate layout used by showError when the first load fails. Its click shows loading and
        // reloads.
        ErrorLayout retryLayout = UiHelper.createUnusualDataLayout(this, this::onRetryClick);
        setRetryView(retryLayout);

        showLoading();

        loadTelNumbers();
    }

    private void onAddClick(View view) {
        startAddTel();
    }

    private void onErrorClick(Object o) throws Exception {
        showLoading();
        loadTelNumbers();
    }

    private void onRetryClick(Object o) throws Exception {
        showLoading();
        loadTelNumbers();
    }

    @Override
    protected void afterBindEvents() {
        // Any PendingRecord posted on the bus triggers a full reload.
        RxBus.toObservable(PendingRecord.class, this).subscribe(this::onRefreshEvent);
        recyclerView.setLoadingListener(this);
        ((TelNumberAdapter) adapter).setClickListener(this::onItemClick);
        ((TelNumberAdapter) adapter).setDeleteListener(((SwipeDeleteListener) (position, phone, swipeLayout) -> showConfirmDialog(position, phone, swipeLayout)));
        if (this.tipDialog == null) {
            this.tipDialog = new ConfirmDialog(this);
            this.tipDialog.setType(4).setTitleText(getResources().getString(R.string.tel_not_add));
        }
    }

    private void onRefreshEvent(PendingRecord event) throws Exception {
        loadTelNumbers();
    }

    private void onItemClick(View v) {
        // The clicked view's tag must hold an Integer row position, which picks the item from the
        // adapter.
        int position = (int) v.getTag();
        if (!isSelectMode) {
            // Browse mode: opens AddTelActivity with the row's TelBean under "tel_data", so that
            // screen edits this row.
            Intent intent = new Intent(TelNumberListActivity.this, AddTelActivity.class);
            intent.putExtra("tel", "tel");
            intent.putExtra("tel_data", (Parcelable) ((TelNumberAdapter) adapter).getItem(position));
            intent.putExtra("map_data", deviceCode);
            startActivity(intent);
        } else {
            // Select mode reuses the launching intent as the result data, so its "tel" and
            // "map_data" extras go back along with "result".
            Intent intent = getIntent();
            intent.putExtra("result", (Parcelable) ((TelNumberAdapter) adapter).getItem(position));
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /**
     * The dialog is created lazily and reused. A swipe while it is showing only updates its text
     * and the remembered SwipeLayout.
     */
    private void showConfirmDialog(int position, String result, SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
            confirmDialog.setTitleText(getString(R.string.confirm_dialog_text_02)).setListener(this);
        }
        confirmDialog.setContentText(result);
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    /**
     * Fetches the whole phone book. Results are delivered on the main thread and are bound to the
     * activity lifecycle.
     */
    protected void loadTelNumbers() {
        ApiManager.getInstance().getService().listPhoneBooks(deviceCode)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object data) {
                        handleTelList((List<TelBean>) data);
                    }


                    public void handleTelList(List<TelBean> list) {
                        // An empty list shows the error layout with the add button and clears the
                        // title bar text. Otherwise the add action returns outside select mode and
                        // the add button hides.
                        if (list.size() == 0) {
                            ((TelNumberAdapter) adapter).setData(list);
                            showEmpty();
                            addButton.setVisibility(View.VISIBLE);
                            titleBar.setRightText("");
                        } else {
                            // The add action returns only in browse mode. In select mode it was
                            // never set, and the empty branch clears it anyway.
                            if (!isSelectMode) {
                                titleBar.setRightText(getString(R.string.map_add));
                            }
                            // Unlike the SOS list, showContent is called only for a non-empty
                            // list.
                            showContent();
                            addButton.setVisibility(View.GONE);
                            ((TelNumberAdapter) adapter).setData(list);
                        }
                        recyclerView.refreshComplete();
                    }

                    @Override
                    protected void onFailure(int errorType, String message) {
                        // The error view is used only when nothing has loaded yet. Existing rows
                        // stay, and only a non-empty message is toasted.
                        if (((TelNumberAdapter) adapter).getData() == null || ((TelNumberAdapter) adapter).getData().size() == 0) {
                            showError();
                        } else {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.showMessage(message);
                            }
                        }
                        // Ends the refresh indicator after a failure as well.
                        recyclerView.refreshComplete();
                    }
                });

    }

    @Override
    public void onConfirm(String item) {
        // The swiped row closes before the delete request, whatever its result.
        if (swipeLayout != null) {
            swipeLayout.close();
        }
        // A LoadingDialog is handed to the callback. Success toasts and reloads; failure leaves
        // the list and toasts only a non-empty message.
        ApiManager.getInstance().getService().deletePhoneBook(item).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseResponseCallback(new LoadingDialog(this)) {
            @Override
            public void onNext(Object data) {
                handleConfirmResult((String) data);
            }

            public void handleConfirmResult(String data) {
                ToastUtils.showMessage(getString(R.string.toast_01));
                loadTelNumbers();
            }

            @Override
            protected void onFailure(int errorType, String message) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showMessage(message);
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Loading more is disabled, so this callback reloads the whole list.
        super.onLoadMore();
        loadTelNumbers();
    }

    @Override
    public void onCancel() {
        // Cancelling only closes the swiped row; nothing is deleted.
        if (swipeLayout != null) {
            swipeLayout.close();
        }
    }

    void checkCallPermission() {
        // Asks for CALL_PHONE at runtime on API 23 and above when it is not yet granted, using
        // request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否已有权限
            if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                //申请拨打电话权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                //重置 VM 策略
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();
            }
        }
    }
}
