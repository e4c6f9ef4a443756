/*
 * Shows the devices tied to one share partner, passed in through the intent, and lets the user
 * remove them by swiping a row and confirming. The partner's checkId picks one of two modes
 * throughout. When it equals R.id.enjoy, the list comes from listShareUserDevices and removal
 * calls deleteDeviceShareUser with the partner's userId. Otherwise listDeviceByProvideUserId and
 * removeDeviceFromReceiveUser are used. initData2 must set shareDevice before any load, and every
 * load or removal path goes back through refreshList, which feeds showDevices. The swiped row and
 * one reused ConfirmDialog are kept in fields so the dialog's callbacks can close the row
 * afterwards.
 */
package com.fennovel.oldman.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.daimajia.swipe.SwipeLayout;
import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.MineDeviceShareDetailsAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.DeviceByProvideUser;
import com.fennovel.oldman.entity.ShareReceiveDevice;
import com.fennovel.oldman.event.NoteRecord;
import com.fennovel.oldman.popupwindow.ConfirmDialog;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.utils.UiHelper;
import com.fennovel.oldman.widget.ErrorLayout;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MineDeviceShareDetailsActivity extends BaseListActivity implements ConfirmDialog.ConfirmListener {

    private ErrorLayout errorLayout;
    /**
     * Built on the first delete tap and reused after that. Its listener is this activity, so
     * confirm and cancel land in onConfirm and onCancel.
     */
    private ConfirmDialog shareDialog;
    /**
     * The row whose delete was tapped most recently, kept so onConfirm or onCancel can slide it
     * shut; each new delete tap overwrites it.
     */
    private SwipeLayout swipeLayout;
    /**
     * Partner record read from the intent extra "share_receive_device". Its checkId selects the
     * mode, and its userId is sent with each list request and with removals in the R.id.enjoy
     * mode.
     */
    public ShareReceiveDevice shareDevice;

    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        return createAdapter();
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        // The whole list comes back in one request with no paging, so reloading goes only through
        // refreshList.
        return false;
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_mine_device_share_details;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Requests go straight through ApiManager here, so no presenter is supplied.
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Read first because setTitle, refreshList and every later mode check dereference it.
        shareDevice = getIntent().getParcelableExtra("share_receive_device");
        setTitle(shareDevice.nickname);
        errorLayout = new ErrorLayout(this);
        // Tapping either the empty view or the retry view just reloads the list.
        errorLayout.setErrorClick(o -> onErrorClick(o));
        errorLayout.setErrorIcon(R.drawable.no_share);
        // errorLayout is also kept in a field because showDevices rewrites its two texts per mode
        // before showing it.
        setEmptyView(errorLayout);
        setRetryView(UiHelper.createUnusualDataLayout(this, o -> onRetryClick(o)));
        refreshList();
    }

    private void onErrorClick(Object o) throws Exception {
        refreshList();
    }

    private void onRetryClick(Object o) throws Exception {
        refreshList();
    }

    protected MineDeviceShareDetailsAdapter createAdapter() {
        return new MineDeviceShareDetailsAdapter(recyclerView, R.layout.item_device_share_details);
    }

    @Override
    protected void initView() {
        // The cast holds because createListAdapter returns createAdapter's
        // MineDeviceShareDetailsAdapter.
        super.initView();
        ((MineDeviceShareDetailsAdapter) adapter).setDeleteListener((s, swipe) -> showConfirmDialog(s, swipe));
    }

    /**
     * The row's device id is stored as the dialog's content text, and onConfirm uses its content
     * argument as that device id.
     */
    private void showConfirmDialog(String deviceId, SwipeLayout swipe) {
        swipeLayout = swipe;
        if (shareDialog == null) {
            shareDialog = new ConfirmDialog(this);
            shareDialog
                    .setTitleText(getString(R.string.confirm_dialog_text_02))
                    .setSubtitleText("")
                    .setType(3)
                    .setListener(this);
        }
        shareDialog.setContentText(deviceId);
        // A second swipe while the dialog is open only updates the text instead of calling show
        // again.
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    @Override
    public void onConfirm(String content) {
        // Stays null until the first delete tap. The row is closed before the request so it does
        // not stay open over the reloaded list.
        if (swipeLayout != null) {
            swipeLayout.close();
        }
        // Same mode test as refreshList: in the R.id.enjoy mode the partner's userId is sent along
        // with the device id, otherwise the device id alone.
        if (shareDevice.checkId == R.id.enjoy) {
            unshareDeviceFromUser(shareDevice.userId, content);
        } else {
            unshareDevice(content);
        }
    }

    @Override
    public void onCancel() {
        if (swipeLayout != null) {
            swipeLayout.close();
        }
    }

    /**
     * Both branches call showLoading before the request, so a previous empty or error view is
     * replaced while the list reloads.
     */
    private void refreshList() {
        if (shareDevice.checkId == R.id.enjoy) {
            showLoading();
            loadDevicesOfEnjoy();
        } else {
            showLoading();
            loadDevicesOfShare();
        }
    }

    private void showDevices(List<DeviceByProvideUser> devices) {
        // An empty result picks texts for the current mode and posts a NoteRecord on RxBus. A
        // non-empty one replaces the adapter data as a whole.
        if (devices.size() == 0) {
            if (shareDevice.checkId == R.id.enjoy) {
                errorLayout.setErrorTexts(getString(R.string.share_error_01), getString(R.string.share_error_02));
            } else {
                errorLayout.setErrorTexts(getString(R.string.share_error_03), getString(R.string.share_error_04));
            }
            showEmpty();
            RxBus.post(new NoteRecord());
        } else {
            showContent();
            ((MineDeviceShareDetailsAdapter) adapter).setData(devices);
        }
    }

    /**
     * 取消分享设备
     */
    private void unshareDevice(String deviceId) {
        // The device id alone identifies what to remove in this mode.
        ApiManager.getInstance()
            .getService()
            .removeDeviceFromReceiveUser(deviceId)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseResponseCallback<String>(new LoadingDialog(this)) {
                @Override
                public void onNext(String s) {
                    ToastUtils.show(getString(R.string.toast_01));
                    // The list is reloaded instead of the row being dropped locally. If the last
                    // device was removed, showDevices switches to the empty view.
                    refreshList();
                }

                @Override
                protected void onFailure(int code, String message) {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.show(message);
                    }
                }
            });
    }

    /**
     * 取消接收远程设备
     */
    private void unshareDeviceFromUser(String userId, String deviceId) {
        ApiManager.getInstance()
                .getService()
                .deleteDeviceShareUser(deviceId, userId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<String>(new LoadingDialog(this)) {
                    @Override
                    public void onNext(String s) {
                        ToastUtils.show(getString(R.string.toast_01));
                        refreshList();
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(message);
                        }
                    }
                });
    }

    private void loadDevicesOfEnjoy() {
        ApiManager.getInstance()
                .getService()
                .listShareUserDevices(shareDevice.userId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<List<DeviceByProvideUser>>() {
                    @Override
                    public void onNext(List<DeviceByProvideUser> deviceByProvideUsers) {
                        showDevices(deviceByProvideUsers);
                    }

                    // A failure shows the error view only when no rows are loaded (data null or
                    // size 0). With rows on screen they are kept and a non-empty message is
                    // toasted.
                    @Override
                    protected void onFailure(int code, String message) {
                        if (((MineDeviceShareDetailsAdapter) adapter).getData() == null
                                || ((MineDeviceShareDetailsAdapter) adapter).getData().size() == 0) {
                            showError();
                        } else {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.show(message);
                            }
                        }
                    }
                });
    }

    private void loadDevicesOfShare() {
        ApiManager.getInstance()
                .getService()
                .listDeviceByProvideUserId(shareDevice.userId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<List<DeviceByProvideUser>>() {
                    @Override
                    public void onNext(List<DeviceByProvideUser> deviceByProvideUsers) {
                        showDevices(deviceByProvideUsers);
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        // Same rule as the R.id.enjoy loader: the error view appears only when
                        // nothing is loaded; otherwise the rows stay and a non-empty message is
                        // toasted.
                        if (((MineDeviceShareDetailsAdapter) adapter).getData() == null
                                || ((MineDeviceShareDetailsAdapter) adapter).getData().size() == 0) {
                            showError();
                        } else {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.show(message);
                            }
                        }
                    }
                });
    }

}
