/*
 * Runs the about screen. It shows the app name with the installed version, opens the service
 * agreement page in WebViewActivity, and sends the user to CancelAccountActivity after a confirm
 * dialog. Both dialogs are built in initData, so the click handlers depend on it having run first.
 * The version row calls checkAppUpdate, which hands the GET request and the dialog to
 * UpdateAppManager. Its parseJson decides whether the server's versionNo is greater than the
 * installed versionCode. checkLatestVersion makes the same comparison through the app's own API
 * service, storing downloadUrl before it shows versionUpdatePopup, whose confirm opens that
 * address.
 */
package com.fennovel.oldman.self;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.common.widget.TitleBar;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.UpdateBean;
import com.fennovel.oldman.module.WebViewActivity;
import com.fennovel.oldman.popupwindow.ConfirmDialog;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.utils.AppHelper;
import com.fennovel.oldman.utils.UpdateAppHttpUtil;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends BaseActivity {

    /**
     * Receives the app name followed by "V" and the installed versionName, set once in initData.
     */
    @BindView(R.id.tx_version)
    TextView mVersion;

    /**
     * Written in checkLatestVersion just before versionUpdatePopup is shown, and read when that
     * popup is confirmed, so it holds the address from the latest newer-version response.
     */
    private String downloadUrl;
    /**
     * Both dialogs are created once in initData and reused on every tap.
     */
    private ConfirmDialog deleteAccountPopup;
    private ConfirmDialog versionUpdatePopup;

    /**
     * Concatenated once when the activity is constructed, so it uses whatever baseUrl ApiManager
     * held at that moment.
     */
    private String versionCheckUrl = ApiManager.getInstance().baseUrl + "mobile/version/getRecentVersion";

    @Override
    protected void initEvents(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        versionUpdatePopup = new ConfirmDialog(this);
        versionUpdatePopup.setTitleText(getString(R.string.mine_check_new)).setType(4).setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(String content) {
                // Reads downloadUrl when the user taps confirm, not when the listener is set, so
                // it gets the value assigned right before show().
                AppHelper.openUrl(downloadUrl, AboutActivity.this);
            }

            @Override
            public void onCancel() {

            }
        });

        deleteAccountPopup = new ConfirmDialog(this);
        deleteAccountPopup.setTitleText(getString(R.string.delete_account)).setType(3).setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(String content) {
                // Only opens the cancellation screen; the account is cancelled there after SMS
                // verification.
                ActivityUtils.startActivity(CancelAccountActivity.class);
            }

            @Override
            public void onCancel() {

            }
        });

        // For a versionName of 1.2.0 this shows the app name immediately followed by V1.2.0, with
        // no space.
        mVersion.setText(getString(R.string.app_name) + "V" + getVersionName());
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {

    }

    /**
     * Tapping the version row runs the update-library check in checkAppUpdate.
     */
    @OnClick(R.id.tv_version)
    protected void versionClick() {
        checkAppUpdate();
    }

    @OnClick(R.id.cancel)
    protected void onDeleteAccountClick() {
        // The cancellation screen opens only if the user confirms this dialog.
        deleteAccountPopup.show();
    }

    @OnClick(R.id.tv_about)
    protected void aboutClick() {
        Intent intent = new Intent();
        // The page address and its title go to WebViewActivity as string extras under these two
        // keys.
        intent.putExtra("url_key", "http://test.app.example/h5/privacyPolicy.html");
        intent.putExtra("url_tittle_key", getString(R.string.text_service_agreement));
        intent.setClass(this, WebViewActivity.class);
        startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    /**
     * Requests the latest version through the API service, ends the subscription with the
     * activity's lifecycle, and handles the result on the main thread because it touches dialogs
     * and toasts; a LoadingDialog is passed to the callback.
     */
    private void checkLatestVersion() {
        ApiManager.getInstance().getService()
                .getLatestVersion()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<UpdateBean>(new LoadingDialog(this)) {
                    @Override
                    public void onNext(UpdateBean updateBean) {
                        onSuccess(updateBean);
                    }

                    public void onSuccess(UpdateBean updateBean) {
                        try {
                            // versionNo arrives as a string. For example, "12" against an
                            // installed versionCode of 11 stores the URL and shows the popup,
                            // while "11" shows the up-to-date toast. A non-numeric value throws
                            // and is only printed.
                            long versionNo = Long.valueOf(updateBean.versionNo);
                            if (versionNo > getVersionCode()) {
                                downloadUrl = updateBean.downloadUrl;
                                versionUpdatePopup.show();
                            } else {
                                ToastUtils.show(getString(R.string.mine_new));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        // A failed request shows the same up-to-date message as the no-update
                        // branch.
                        ToastUtils.showRes(R.string.mine_new);
                    }

                });
    }

    @Override
    protected void onTitleBarReady(TitleBar titleBar) {
        titleBar.setLeftIcon(R.drawable.add_icon_return_black);
        setTitle(getString(R.string.text_about));
    }

    /**
     * Returns the installed versionCode widened to long so it can be compared with the server's
     * versionNo. It is declared to throw Exception, so each caller wraps it in try/catch.
     */
    private long getVersionCode() throws Exception {
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packInfo.versionCode;
    }

    /**
     * Gives the display version string shown in mVersion, looked up for this package.
     */
    private String getVersionName() {
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，代表是获取版本信息
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }

    /**
     * Configures UpdateAppManager to GET versionCheckUrl through UpdateAppHttpUtil, style its
     * dialog with bg_update and the theme colour, save downloads under the path from AppHelper,
     * and pass exceptions to logError. The response body goes to parseJson below, and the callback
     * then lands in hasNewApp or noNewApp.
     */
    public void checkAppUpdate() {
        new UpdateAppManager.Builder()
                .setActivity(this)
                .setHttpManager(new UpdateAppHttpUtil())
                .setUpdateUrl(versionCheckUrl)
                .handleException(e -> logError(e))
                .setPost(false)
                .setTopPic(R.drawable.bg_update)
                .setThemeColor(ContextCompat.getColor(this, R.color.color_4775F4))
                .setTargetPath(AppHelper.resolveStoragePath("hxb"))
                .setUpdateDialogFragmentListener(updateBean -> onUpdateBean(updateBean))
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(String s) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String versionName = jsonObject.optString("versionName");
                            long versionNo = Long.valueOf(jsonObject.optString("versionNo"));
                            boolean forcedUpdate = jsonObject.optBoolean("forcedUpdate");
                            String downloadUrl = jsonObject.optString("downloadUrl");
                            String desc = jsonObject.optString("describe");
                            // The update flag is a "Yes"/"No" string. It stays "No" when the
                            // version lookup throws, so a failed comparison is treated as no
                            // update. For example, versionNo 12 against installed 11 gives "Yes".
                            String isUpdate = "No";
                            try {
                                if (versionNo > getVersionCode()) {
                                    isUpdate = "Yes";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // setConstraint carries forcedUpdate to the library, which uses it to
                            // mark the update as mandatory.
                            updateAppBean
                                    .setUpdate(isUpdate)
                                    .setNewVersion(versionName)
                                    .setApkFileUrl(downloadUrl)
                                    .setUpdateLog(desc)
                                    .setConstraint(forcedUpdate);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // If the body is not valid JSON, the JSONException is printed and the bean
                        // goes back with none of these fields set.
                        return updateAppBean;
                    }

                    @Override
                    protected void hasNewApp(UpdateAppBean updateAppBean, UpdateAppManager manager) {
                        // Shows the library's own update dialog for the bean built in parseJson.
                        manager.showDialogFragment();
                    }

                    @Override
                    public void noNewApp(String s) {
                        // Same toast as the up-to-date branch of checkLatestVersion.
                        ToastUtils.show(getString(R.string.mine_new));
                    }

                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * Only prints the stack trace; the user is not told about the failure.
     */
    private static void logError(Exception e) {
        e.printStackTrace();
    }

    /**
     * Receives the bean from the update dialog listener and takes no action.
     */
    private static void onUpdateBean(final UpdateAppBean updateAppBean) {
    }
}
