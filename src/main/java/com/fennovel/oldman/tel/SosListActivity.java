/*
 * Shows and edits the emergency contact list for one device, whose code arrives in the "map_data"
 * extra. Every change goes through loadSosList, which refetches the whole list and switches
 * between the content, empty and error views. It runs on start, on retry clicks, on ReservedRecord
 * bus events, from onLoadMore, after a successful delete and after any add attempt. Adding opens
 * TelNumberListActivity in select mode, and the picked contact comes back through onActivityResult
 * into uploadTel. Deleting starts with a swipe on a row and ends in a ConfirmDialog whose
 * onConfirm or onCancel closes the remembered SwipeLayout.
 */
package com.fennovel.oldman.tel;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.TelNumberAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.event.ReservedRecord;
import com.fennovel.oldman.entity.TelBean;
import com.fennovel.oldman.listener.SwipeDeleteListener;
import com.fennovel.oldman.popupwindow.ConfirmDialog;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.popupwindow.TelSelectPopup;
import com.fennovel.oldman.utils.UiHelper;
import com.fennovel.oldman.widget.ErrorLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SosListActivity extends BaseListActivity implements ConfirmDialog.ConfirmListener {

    /**
     * Device code sent with the list and add requests and passed on to the picker screen.
     */
    private String deviceCode;
    private TelSelectPopup telSelectPopup;
    /**
     * Row whose delete is pending, kept so onConfirm or onCancel can close it. Each new
     * swipe-delete overwrites it.
     */
    private SwipeLayout swipeLayout;
    private ConfirmDialog confirmDialog;
    /**
     * Notice shown instead of opening the picker once the list holds more than two contacts. It is
     * built once in afterBindEvents.
     */
    private ConfirmDialog tipDialog;
    /**
     * Add button inside the empty layout. It is visible only while the fetched list is empty.
     */
    private Button addButton;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_list_add;
    }

    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        return createTelAdapter();
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.tel_sos_title));
        deviceCode = getIntent().getStringExtra("map_data");
        titleBar.setRightText(getString(R.string.map_add));
        titleBar.getRightCtv().setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
        View headerView = View.inflate(this, R.layout.header_tel, null);
        ImageView bg = headerView.findViewById(R.id.bg);
        TextView title2 = headerView.findViewById(R.id.title2);
        title2.setText("紧急联系人");
        // The shared header_tel layout gets this screen's own title and background before it is
        // added above the rows.
        bg.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.bg_sos));
        recyclerView.addHeaderView(headerView);
        checkCallPermission();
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
        // The empty view's add button and its error click both give a way out of the empty state,
        // by adding or by reloading.
        ErrorLayout errorLayout = new ErrorLayout(this);
        errorLayout.setErrorIcon(R.drawable.bg_emty);
        errorLayout.setErrorTexts(getString(R.string.data_null), "");
        addButton = errorLayout.getAddBt();
        addButton.setVisibility(View.VISIBLE);
        // Does the same as the title-bar add action: both go through chooseTelNumber and its size
        // limit.
        addButton.setOnClickListener(this::onAddClick);
        errorLayout.setErrorClick(this::onErrorClick);
        setEmptyView(errorLayout);

        // Separate layout used by showError when the first load fails. Its click shows loading and
        // fetches again.
        ErrorLayout retryLayout = UiHelper.createUnusualDataLayout(this, this::onRetryClick);
        setRetryView(retryLayout);

        // The loading view stays until the first response calls showContent, showEmpty or
        // showError.
        showLoading();

        loadSosList();
    }

    private void onAddClick(View view) {
        chooseTelNumber();
    }

    @Override
    public void onTitleRightClick() {
        chooseTelNumber();
    }

    private void onErrorClick(Object o) throws Exception {
        showLoading();
        loadSosList();
    }

    private void onRetryClick(Object o) throws Exception {
        showLoading();
        loadSosList();
    }

    @Override
    protected void afterBindEvents() {
        // Any ReservedRecord posted on the bus triggers a full reload of the list.
        RxBus.toObservable(ReservedRecord.class, this).subscribe(this::onRefreshEvent);
        recyclerView.setLoadingListener(this);
        ((TelNumberAdapter) adapter).setClickListener(SosListActivity::onItemClick);
        ((TelNumberAdapter) adapter).setDeleteListener((SwipeDeleteListener) (position, phone, swipeLayout) -> showConfirmDialog(position, phone, swipeLayout));
        // The null check builds the notice dialog only once, even if this method runs again.
        if (this.tipDialog == null) {
            this.tipDialog = new ConfirmDialog(this);
            this.tipDialog.setType(4).setTitleText(getResources().getString(R.string.sos_not_add));
        }
    }

    private void onRefreshEvent(ReservedRecord event) throws Exception {
        loadSosList();
    }

    private static void onItemClick(View v) {
    }

    /**
     * The dialog is created lazily and reused, and only its content text changes per row. If it is
     * already showing, a second swipe just updates the text and the remembered SwipeLayout.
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
     * Fetches the full list each time. Results are delivered on the main thread and are bound to
     * the activity lifecycle through bindToLifecycle.
     */
    protected void loadSosList() {
        ApiManager.getInstance().getService().listPhoneSos(deviceCode)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object data) {
                        handleTelList((List<TelBean>) data);
                    }


                    public void handleTelList(List<TelBean> list) {
                        // showContent runs first for every response, so that for an empty list
                        // showEmpty can then replace it.
                        showContent();
                        // An empty response switches to the error layout with its add button and
                        // clears the title bar text. In both cases the new list replaces the
                        // adapter data.
                        if (list.size() == 0) {
                            ((TelNumberAdapter) adapter).setData(list);
                            showEmpty();
                            addButton.setVisibility(View.VISIBLE);
                            titleBar.setRightText("");
                        } else {
                            titleBar.setRightText(getString(R.string.map_add));
                            ((TelNumberAdapter) adapter).setData(list);
                            addButton.setVisibility(View.GONE);
                        }
                        // Ends the recycler's refresh indicator whether the list was empty or not.
                        recyclerView.refreshComplete();
                    }

                    @Override
                    protected void onFailure(int errorType, String message) {
                        // The error view is used only when nothing has loaded yet. With rows
                        // already on screen they stay, and only a non-empty message is toasted.
                        if (((TelNumberAdapter) adapter).getData() == null || ((TelNumberAdapter) adapter).getData().size() == 0) {
                            showError();
                        } else {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.showMessage(message);
                            }
                        }
                        recyclerView.refreshComplete();
                    }
                });

    }

    @Override
    public void onConfirm(String item) {
        // The swiped row closes before the request, so it does not stay open whatever the outcome.
        if (swipeLayout != null) {
            swipeLayout.close();
        }
        // A LoadingDialog is handed to the callback for this request. On success the list is
        // reloaded; on failure it stays as it is and only a non-empty message is toasted.
        ApiManager.getInstance().getService().deletePhoneSos(item).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseResponseCallback(new LoadingDialog(this)) {
            @Override
            public void onNext(Object data) {
                handleConfirmResult((String) data);
            }

            public void handleConfirmResult(String data) {
                ToastUtils.showMessage(getString(R.string.toast_01));
                loadSosList();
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
        // Loading more is disabled for this list, so this callback simply refetches the whole
        // list.
        super.onLoadMore();
        loadSosList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. Any OK result is read as a
        // TelBean under "result", which is what TelNumberListActivity sets in select mode.
        if (resultCode == RESULT_OK) {
            TelBean bean = data.getParcelableExtra("result");
            uploadTel(bean.getImageUrl(), bean.getPhone(), bean.getUsername());
        }
    }


    @Override
    public void onCancel() {
        // Cancelling only closes the swiped row and leaves the list untouched.
        if (swipeLayout != null) {
            swipeLayout.close();
        }
    }

    void checkCallPermission() {
        // Runtime permission requests apply from API 23 on. Below that level, this method does
        // nothing.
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

    /**
     * Example: with three contacts, size() is 3 > 2, so the notice shows and the picker stays
     * closed. With two contacts the picker opens, so this path stops at three entries.
     */
    private void chooseTelNumber() {
        if(((TelNumberAdapter) adapter).getData().size() > 2){
            if(!tipDialog.isShowing()){
                tipDialog.show();
            }
            return;
        }
        Intent intent = new Intent(this, TelNumberListActivity.class);
        // Any non-null "tel" extra puts the picker screen into select mode, where a row tap
        // returns that row as the result.
        intent.putExtra("tel", "tel");
        intent.putExtra("map_data", deviceCode);
        startActivityForResult(intent, 0);
    }

    protected void uploadTel(String url, String phone, String name) {
        // Loading covers the list until the refetch answers. Both the success and the failure
        // callbacks call loadSosList, so the loading view is cleared either way.
        showLoading();
        Map<String, RequestBody> map = new HashMap<>();
        map.put("deviceCode", toTextBody(deviceCode));
        map.put("phone", toTextBody(phone));
        map.put("username", toTextBody(name));
        // A null image URL is sent as an empty text part.
        map.put("imageUrl", toTextBody(url == null ? "" : url));
        ApiManager.getInstance().getService().addPhoneSos(map).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseResponseCallback() {
            @Override
            public void onNext(Object data) {
                handleUploadResult((TelBean) data);
            }

            public void handleUploadResult(TelBean result) {
                ToastUtils.showMessageRes(R.string.toast_12);
                loadSosList();
            }

            @Override
            protected void onFailure(int errorType, String message) {
                loadSosList();
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showMessage(message);
                }
            }

        });
    }

    /**
     * Wraps each form value as a text/plain part for the addPhoneSos map.
     */
    private RequestBody toTextBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
