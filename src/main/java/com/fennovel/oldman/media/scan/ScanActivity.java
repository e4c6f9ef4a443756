/*
 * Runs the camera from onStart to onStop and turns each decoded QR result into two chained server
 * calls: checkDevice, then, on success, listHealthArchives, whose result routeByArchives uses to
 * choose the next screen. Spotting stops on every result and restarts only when the user confirms
 * tipPopup after a failed device check, or when a picked photo comes back through onTakeSuccess.
 * TakePhoto is created lazily and is fed the saved state, activity results and permission results.
 * pendingRequest holds the one call that was left waiting for a permission until
 * onRequestPermissionsResult replays it.
 */
package com.fennovel.oldman.media.scan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.gyf.barlibrary.ImmersionBar;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.enums.StatusBarMode;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.common.widget.TitleBar;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.HealthArchiveData;
import com.fennovel.oldman.health.HealthRecordPickActivity;
import com.fennovel.oldman.health.HealthRecordsActivity;
import com.fennovel.oldman.home.DeviceAddActivity;
import com.fennovel.oldman.media.takephoto.TakePhoto;
import com.fennovel.oldman.media.takephoto.TakePhotoListener;
import com.fennovel.oldman.media.takephoto.model.InvocationInfo;
import com.fennovel.oldman.media.takephoto.model.TakePhotoOptions;
import com.fennovel.oldman.media.takephoto.model.TakePhotoUtils;
import com.fennovel.oldman.media.takephoto.model.TakeResult;
import com.fennovel.oldman.media.takephoto.permission.PermissionChecker;
import com.fennovel.oldman.media.takephoto.permission.PermissionManager;
import com.fennovel.oldman.media.takephoto.permission.PermissionProxyHandler;
import com.fennovel.oldman.popupwindow.ConfirmDialog;
import com.fennovel.oldman.popupwindow.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * Camera scan screen. A non-empty scan result is checked with the server as a device code, and a
 * known code opens HealthRecordPickActivity, or HealthRecordsActivity when the user has no health
 * archive. Manual entry leaves for DeviceAddActivity. Photo picking
 * goes through TakePhoto, whose permission checks come back to check() here.
 */
public class ScanActivity extends BaseActivity implements QRCodeView.Delegate, TakePhoto.TakeCallback, PermissionChecker {
    @BindView(R.id.zxing_view)
    ZXingView zXingView;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    /**
     * Created on first use by getTakePhoto. Every other access goes through that getter, so
     * initEvents, onSaveInstanceState and onActivityResult all reach the same instance.
     */
    private TakePhoto takePhoto;
    /**
     * Set only when check() returns WAIT. It is passed to handlePermissionsResult so the call that
     * was held up can continue once the user answers. It stays null if no call has had to wait.
     */
    private InvocationInfo pendingRequest;
    private ConfirmDialog tipPopup;

    @Override
    protected StatusBarMode getStatusBarMode() {
        return StatusBarMode.Screen;
    }

    @Override
    protected void initView() {
        zXingView.setDelegate(this);
        mTitleBar.bindActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The dialog is rebuilt on each onStart. Confirming restarts spotting, which
        // onScanQRCodeSuccess stopped; cancelling leaves the scanner paused.
        tipPopup = new ConfirmDialog(this);
        tipPopup.setType(4).setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(String s) {
                zXingView.startSpot();
            }

            @Override
            public void onCancel() {

            }
        });
        // The camera is opened here and closed in onStop, so the scanner only holds it while the
        // screen is visible.
        zXingView.startCamera();
        zXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the camera opened in onStart.
        zXingView.stopCamera();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        ImmersionBar.setTitleBar(this, mTitleBar);
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        // Gives TakePhoto the saved bundle; it pairs with onSaveState in onSaveInstanceState.
        getTakePhoto().onCreate(savedInstanceState);
    }

    // Scan result: look up the scanned device code
    @Override
    public void onScanQRCodeSuccess(String msg) {
        Log.e("ee", msg);

        vibrate2();
        // Stops spotting so the same code is not reported again while the lookup runs.
        zXingView.stopSpot();
        // Trims the decoded text, so " 8612 " is looked up as "8612". A result of only spaces
        // becomes empty, shows the input hint and closes the screen.
        String code = msg.trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(getString(R.string.text_device_imei_input_hint));
            finish();
            return;
        }
        queryDeviceCode(code);
    }

    private void vibrate2() {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // Vibrates for 200 ms as feedback that a code was read.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // 0 is Activity.RESULT_CANCELED, so a caller waiting for a result sees the camera failure
        // as a cancel.
        setResult(0);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Frees the scanner view's resources before the base class tears the activity down.
        zXingView.onDestroy();
        super.onDestroy();
    }

    @OnCheckedChanged({R.id.bt_light_switch, R.id.number_input})
    public void operate(boolean isChecked, CompoundButton view) {
        // Both bound views arrive here and are told apart by id. The light switch follows its
        // checked state, while any change on number_input leaves for manual entry, whatever the
        // new state.
        switch (view.getId()) {
            case R.id.bt_light_switch:
                if (isChecked) {
                    zXingView.openFlashlight();
                } else {
                    zXingView.closeFlashlight();
                }
                break;
            case R.id.number_input: {
                startActivity(new Intent(this, DeviceAddActivity.class));
                finish();
                break;
            }
        }
    }

    @Override
    public void onTakeSuccess(TakeResult result) {
        // Turns spotting back on, then decodes the picked image from its original file path.
        zXingView.startSpotAndShowRect();
        zXingView.decodeQRCode(result.getImage().getOriginalPath());
    }

    @Override
    public void onTakeFail(TakeResult result, String msg) {

    }

    @Override
    public void onTakeCancel() {

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean z) {

    }

    @Override
    public PermissionManager.TPermissionType check(InvocationInfo invoke) {
        // Checks the permissions needed by the method TakePhoto is about to call; WAIT means a
        // request is now pending.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TakePhotoUtils.wrap(this), invoke.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.pendingRequest = invoke;
        }
        return type;
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Built once. The TakePhotoListener is wrapped by PermissionProxyHandler, so calls
            // pass through check() first. A default options object is applied, and compression is
            // switched off with a null config and no dialog.
            takePhoto = (TakePhoto) PermissionProxyHandler.create(this)
                    .bind(new TakePhotoListener(this, this));
            TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
            takePhoto.setTakePhotoOptions(builder.create());
            builder.setEnabled(false);

            takePhoto.enableCompress(null, false);
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto write its state before the base class saves.
        getTakePhoto().onSaveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded so TakePhoto can finish a pick or crop it started.
        getTakePhoto().handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the raw grant arrays into a permission type and hands it over together with
        // pendingRequest.
        PermissionManager.handlePermissionsResult(this, PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), pendingRequest, this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_scan;
    }

    @Override
    protected TopBarType getTopBarType() {
        return TopBarType.None;
    }

    @Override
    protected String[] getRequiredPermissions() {
        // Only the camera permission is requested for this screen.
        return new String[]{
                Manifest.permission.CAMERA
        };
    }

    private void queryDeviceCode(final String deviceCode) {
        // bindToLifecycle ties the request to this activity's lifecycle. The LoadingDialog is
        // given to this callback only; the follow-up call in queryHealthRecords calls
        // dismissLoadingDialog on both success and failure.
        ApiManager.getInstance().getService()
                .checkDevice(deviceCode)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<Object>(new LoadingDialog(this)) {
                    @Override
                    public void onNext(Object o) {
                        // A known code goes on to the user's health archives: an existing one can
                        // be picked for the device, or a new name card filled in.
                        queryHealthRecords(deviceCode);
                    }

                    public void openHealthRecords(String o) {
                        Intent intent = new Intent();
                        intent.putExtra("device_code", deviceCode);
                        intent.setClass(ScanActivity.this, HealthRecordsActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            tipPopup.setTitleText(msg);
                            tipPopup.show();
                        }
                    }
                });
    }

    private void queryHealthRecords(final String deviceCode) {
        ApiManager.getInstance().getService()
                .listHealthArchives()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<List<HealthArchiveData>>() {
                    @Override
                    public void onNext(List<HealthArchiveData> pairs) {
                        routeByArchives(pairs);
                    }

                    // Every route carries device_code. An empty archive list opens
                    // HealthRecordsActivity; one or more archives open HealthRecordPickActivity
                    // with skip = 1. For example, 2 archives lead to the pick screen. This screen
                    // is not finished afterwards.
                    public void routeByArchives(List<HealthArchiveData> pairs) {
                        dismissLoadingDialog();
                        Intent intent = new Intent();
                        intent.putExtra("device_code", deviceCode);
                        if (pairs.size() == 0) {
                            intent.setClass(ScanActivity.this, HealthRecordsActivity.class);
                        } else {
                            intent.putExtra("skip", 1);
                            intent.setClass(ScanActivity.this, HealthRecordPickActivity.class);
                        }
                        ActivityUtils.startActivity(intent);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // A failed archive lookup shows a toast only; spotting is not restarted.
                        dismissLoadingDialog();
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.show(msg);
                        }
                    }
                });
    }
}
