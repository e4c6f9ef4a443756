/*
 * Lists device shares in two tabs chosen by a radio group: the enjoy tab fetches
 * listUserReceiveDevices and the other tab fetches listAllShareUsers. A swipe delete asks for
 * confirmation and then removes or cancels a share. onCheckedChanged is the reload path for tab
 * switches, retries, RxBus NoteRecord events, a matching activity result and each successful
 * delete. Each list callback checks which tab is checked when the reply arrives and drops the
 * reply otherwise, so a slow response for one tab cannot fill the other. showAccepted records the
 * tab for onLoadMore, and openSwipeLayout and confirmDialog carry state from a delete request to
 * the dialog's answer.
 */
package com.fennovel.oldman.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.daimajia.swipe.SwipeLayout;
import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.MineDeviceShareAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.ShareReceiveDevice;
import com.fennovel.oldman.event.NoteRecord;
import com.fennovel.oldman.popupwindow.ConfirmDialog;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.utils.UiHelper;
import com.fennovel.oldman.widget.ErrorLayout;
import com.fennovel.view.LoadingWrapper;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MineDeviceShareActivity extends BaseListActivity implements RadioGroup.OnCheckedChangeListener, ConfirmDialog.ConfirmListener {

    /**
     * Serves as both request code and result code, because onActivityResult reloads only when both
     * equal 9999.
     */
    public static final int REQUEST_CODE = 9999;
    /**
     * Assigned by MineDeviceShareActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    private TextView hintView;
    /**
     * True while the non-enjoy tab is current; written by onCheckedChanged and read by onLoadMore.
     */
    private boolean showAccepted;
    /**
     * Created on the first delete and reused afterwards, so its title, subtitle and listener are
     * set only once.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Row whose swipe menu opened the dialog; it is closed on confirm or cancel and replaced by
     * each new delete request.
     */
    private SwipeLayout openSwipeLayout;
    /**
     * One empty view shared by both tabs; each tab sets its own texts on it before showEmpty.
     */
    private ErrorLayout errorLayout;

    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        return createAdapter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.text_device_share));
    }

    protected MineDeviceShareAdapter createAdapter() {
        return new MineDeviceShareAdapter(recyclerView, R.layout.item_device_share);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        // This activity receives the list's refresh and load-more callbacks.
        recyclerView.setLoadingListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);
        ((MineDeviceShareAdapter) adapter).setClickListener(this :: onDetailsClicked);
        ((MineDeviceShareAdapter) adapter).setDeleteListener((id, openSwipeLayout) -> showConfirmDialog(id, openSwipeLayout));
        // Each NoteRecord posted on RxBus reloads the current tab; the event's contents are not
        // read.
        RxBus.toObservable(NoteRecord.class, this).subscribe(this :: onDeviceEvent);
    }

    private void onDetailsClicked(View view) {
        // Each row keeps its adapter index as an Integer tag, and that index must lie within the
        // data list. The checked tab id is copied into the device so it travels with the intent
        // extra.
        ShareReceiveDevice device = (ShareReceiveDevice) ((MineDeviceShareAdapter) adapter).getData().get((Integer) view.getTag());
        device.checkId = mRadioGroup.getCheckedRadioButtonId();
        Intent intent = new Intent(this, MineDeviceShareDetailsActivity.class);
        intent.putExtra("share_receive_device", device);
        ActivityUtils.startActivity(intent);
    }

    /**
     * The share id rides through the dialog as its content text and comes back as the content
     * argument of onConfirm.
     */
    private void showConfirmDialog(String shareId, SwipeLayout openSwipeLayout) {
        this.openSwipeLayout = openSwipeLayout;
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
            confirmDialog.setTitleText(getString(R.string.confirm_dialog_text_02))
                    .setSubtitleText(getString(R.string.confirm_dialog_text_03))
                    .setListener(this);
        }
        confirmDialog.setContentText(shareId);
        // A second delete while the dialog is up only replaces the content text, so the dialog
        // confirms the newest id.
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    private void onDeviceEvent(NoteRecord event) throws Exception {
        onCheckedChanged(mRadioGroup, mRadioGroup.getCheckedRadioButtonId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal REQUEST_CODE, so a plain RESULT_OK does not trigger a reload.
        if (resultCode == REQUEST_CODE && requestCode == REQUEST_CODE) {
            onCheckedChanged(mRadioGroup, mRadioGroup.getCheckedRadioButtonId());
        }
    }

    @Override
    public void onConfirm(String content) {
        // Closes the swiped row before the request starts, so the row does not stay open.
        if (openSwipeLayout != null) {
            openSwipeLayout.close();
        }

        // The same dialog removes a share on the enjoy tab and cancels one on the other tab.
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.enjoy) {
            removeShareUserDevices(content);
        } else {
            cancelShare(content);
        }
    }

    @Override
    public void onCancel() {
        if (openSwipeLayout != null) {
            openSwipeLayout.close();
        }
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // The empty view is an ErrorLayout in its second error style with the no-share icon;
        // tapping it reloads the current tab.
        errorLayout = new ErrorLayout(this);
        errorLayout.setErrorClick(this :: onEmptyRetry);
        errorLayout.setErrorIcon(R.drawable.no_share);
        errorLayout.showSecondError();
        setEmptyView(errorLayout);
        setRetryView(UiHelper.createUnusualDataLayout(this, this :: onErrorRetry));
        // Loads the enjoy list without changing the radio group, and the reply is shown only if
        // the enjoy button is the checked one.
        onCheckedChanged(mRadioGroup, R.id.enjoy);
        // The header is inflated after the first request starts. Because the reply is delivered
        // later on the main thread, hintView is assigned before any callback writes to it.
        View hintViewLayout = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.head_device_share, null);
        hintView = hintViewLayout.findViewById(R.id.text);
        // Load-more is switched on directly on the recycler view, and onLoadMore then refetches
        // the current tab's full list.
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.addHeaderView(hintViewLayout);
    }

    private void onEmptyRetry(Object arg1) throws Exception {
        onCheckedChanged(mRadioGroup, mRadioGroup.getCheckedRadioButtonId());
    }

    private void onErrorRetry(Object arg1) throws Exception {
        onCheckedChanged(mRadioGroup, mRadioGroup.getCheckedRadioButtonId());
    }

    @Override
    protected void initStateView(Object args) {
        // The loading, empty and error states wrap the view with id layout, and retries from that
        // wrapper come to this activity.
        stateView = LoadingWrapper.wrap((Object) findViewById(R.id.layout));
        stateView.setRetryListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than enjoy counts as the other tab, including -1 when no button is checked.
        if (checkedId == R.id.enjoy) {
            showAccepted = false;
            showLoading();
            loadEnjoyList();
        } else {
            showAccepted = true;
            showLoading();
            loadAcceptList();
        }
    }

    /**
     * Used on the non-enjoy tab: calls removeReceiveUserAllDevice with the share id behind a
     * LoadingDialog. Success toasts a fixed message and reloads the current tab; failure toasts
     * any server message and keeps the list.
     */
    private void cancelShare(String shareId) {
        ApiManager.getInstance().getService()
                .removeReceiveUserAllDevice(shareId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(MineDeviceShareActivity.this)) {
                    @Override
                    public void onNext(Object value) {
                        String s = (String) value;
                        onCancelSucceeded(s);
                    }

                    public void onCancelSucceeded(String status) {
                        recyclerView.refreshComplete();
                        ToastUtils.show(getString(R.string.toast_01));
                        onCheckedChanged(mRadioGroup, mRadioGroup.getCheckedRadioButtonId());
                    }

                    @Override
                    protected void onFailure(int errorNo, String strMsg) {
                        if (!TextUtils.isEmpty(strMsg)) {
                            ToastUtils.show(strMsg);
                        }
                        recyclerView.refreshComplete();
                    }
                });
    }

    /**
     * Enjoy-tab counterpart of cancelShare with the same flow, but it calls
     * removeShareUserAllDevice.
     */
    private void removeShareUserDevices(String shareId) {
        ApiManager.getInstance().getService()
                .removeShareUserAllDevice(shareId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(MineDeviceShareActivity.this)) {
                    @Override
                    public void onNext(Object value) {
                        String s = (String) value;
                        onRemoveSucceeded(s);
                    }

                    public void onRemoveSucceeded(String status) {
                        recyclerView.refreshComplete();
                        ToastUtils.show(getString(R.string.toast_01));
                        onCheckedChanged(mRadioGroup, mRadioGroup.getCheckedRadioButtonId());
                    }

                    @Override
                    protected void onFailure(int errorNo, String strMsg) {
                        recyclerView.refreshComplete();
                        if (!TextUtils.isEmpty(strMsg)) {
                            ToastUtils.show(strMsg);
                        }
                    }
                });
    }

    /**
     * Fetches the enjoy list. Both callbacks end the refresh indicator first and then act only if
     * the enjoy tab is still checked.
     */
    private void loadEnjoyList() {
        ApiManager.getInstance().getService()
                .listUserReceiveDevices()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {

                    @Override
                    public void onNext(Object value) {
                        List<ShareReceiveDevice> list = (List<ShareReceiveDevice>) value;
                        showEnjoyList(list);
                    }

                    public void showEnjoyList(final List<ShareReceiveDevice> shareReceiveList) {
                        recyclerView.refreshComplete();
                        if (R.id.enjoy == mRadioGroup.getCheckedRadioButtonId()) {
                            if (shareReceiveList.size() == 0) {
                                // The tab-specific texts are set before showEmpty because both
                                // tabs share one errorLayout.
                                errorLayout.setErrorTexts(getString(R.string.share_error_01),getString(R.string.share_error_02));
                                showEmpty();
                            } else {
                                showContent();
                                // The header hint switches together with the data, so it always
                                // matches the tab being shown.
                                hintView.setText(getString(R.string.device_share_enjoy_hint));
                                ((MineDeviceShareAdapter) adapter).setData(shareReceiveList);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(int errorNo, String strMsg) {
                        recyclerView.refreshComplete();
                        if (R.id.enjoy == mRadioGroup.getCheckedRadioButtonId()) {
                            // If rows are already shown, a failure leaves them and toasts the
                            // message. If there are none, the error view appears.
                            if (((MineDeviceShareAdapter) adapter).getData() == null || ((MineDeviceShareAdapter) adapter).getData().size() == 0) {
                                showError();
                            } else {
                                if (!TextUtils.isEmpty(strMsg)) {
                                    ToastUtils.show(strMsg);
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Mirror of loadEnjoyList for the other tab, gated on R.id.accept being checked.
     */
    private void loadAcceptList() {
        ApiManager.getInstance().getService()
                .listAllShareUsers()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {

                    @Override
                    public void onNext(Object value) {
                        List<ShareReceiveDevice> list = (List<ShareReceiveDevice>) value;
                        showAcceptList(list);
                    }

                    public void showAcceptList(final List<ShareReceiveDevice> shareReceiveList) {
                        recyclerView.refreshComplete();
                        if (R.id.accept == mRadioGroup.getCheckedRadioButtonId()) {
                            if (shareReceiveList.size() == 0) {
                                // Sets this tab's texts on the shared errorLayout, replacing any
                                // enjoy-tab texts before showEmpty.
                                errorLayout.setErrorTexts(getString(R.string.share_error_03),getString(R.string.share_error_04));
                                showEmpty();
                            } else {
                                showContent();
                                hintView.setText(getString(R.string.device_share_accept_hint));
                                ((MineDeviceShareAdapter) adapter).setData(shareReceiveList);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(int errorNo, String strMsg) {
                        recyclerView.refreshComplete();
                        if (R.id.accept == mRadioGroup.getCheckedRadioButtonId()) {
                            // As on the enjoy tab, rows already shown stay on failure and only the
                            // message is toasted; with none, the error view appears.
                            if (((MineDeviceShareAdapter) adapter).getData() == null || ((MineDeviceShareAdapter) adapter).getData().size() == 0) {
                                showError();
                            } else {
                                if (!TextUtils.isEmpty(strMsg)) {
                                    ToastUtils.show(strMsg);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Refetches the whole list of the tab that showAccepted records; no page argument is sent.
        if (showAccepted) {
            loadAcceptList();
        } else {
            loadEnjoyList();
        }
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        // The base paging setup is off while pull-to-refresh stays on; the recycler view's
        // load-more is enabled separately in initData2.
        return false;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_mine_device_share;
    }

}
