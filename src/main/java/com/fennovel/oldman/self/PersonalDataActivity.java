/*
 * Edits the user's profile. initData shows the user info cached in Hawk, then sets up pickers and
 * dialogs for avatar, nickname, sex and logout. Avatar changes go through a camera permission
 * check and PhotoPickPopup, then upload as multipart; nickname and sex each go through their own
 * request. Each successful edit updates the in-memory userInfo, creating it if absent, writes it
 * back to Hawk and posts a SpareRecord on RxBus. Logout deletes the login user and JPush tags and
 * restarts LoginActivity in a cleared task whether the server call succeeds or fails.
 */
package com.fennovel.oldman.self;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.hawk.Hawk;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.enums.StatusBarMode;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.common.widget.TitleBar;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.UpdateHealthArchives;
import com.fennovel.oldman.entity.UserInfoData;
import com.fennovel.oldman.event.SpareRecord;
import com.fennovel.oldman.login.LoginActivity;
import com.fennovel.oldman.popupwindow.ConfirmDialog;
import com.fennovel.oldman.popupwindow.GenderPopupWindow;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.popupwindow.PhotoPickPopup;
import com.fennovel.oldman.utils.StringUtils;
import com.fennovel.oldman.widget.ImageLoader2;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalDataActivity extends BaseActivity implements ConfirmDialog.ConfirmListener {

    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.iv_head_logo)
    ImageView mIvHeadLogo;
    @BindView(R.id.ed_name)
    TextView mEdName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout mRlSex;
    @BindView(R.id.btn_logout)
    Button mBtnLogout;
    /**
     * logoutPopup is built in initData. nameInputPopup is built on the first nickname tap and
     * reused after that.
     */
    private ConfirmDialog logoutPopup;
    private ConfirmDialog nameInputPopup;

    /**
     * Needs every activity result forwarded in onActivityResult; it hands the chosen file to
     * showAvatar.
     */
    private PhotoPickPopup photoPicker;
    private GenderPopupWindow sexPopup;
    /**
     * The cached profile. It is null until loaded from Hawk, or until the first successful edit
     * creates one holding only the edited field.
     */
    private UserInfoData userInfo;

    @Override
    protected void initEvents(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without a cached record the views keep their layout defaults.
        if (Hawk.get("action_key_user_info")!=null){
            userInfo = Hawk.get("action_key_user_info");
            showUserInfo();
        }
        photoPicker = new PhotoPickPopup(this, file -> showAvatar(file));
        // Male maps to 0 and female to 1, the same codes used by the labels in showUserInfo
        // and updateSex.
        sexPopup = new GenderPopupWindow(this, new GenderPopupWindow.GenderSelectListener() {
            @Override
            public void onMaleSelected() {
               updateSex(0);
            }

            @Override
            public void onFemaleSelected() {
                updateSex(1);
            }
        });

        logoutPopup = new ConfirmDialog(this);
        logoutPopup.setTitleText(getString(R.string.confirm_dialog_text_01)).setSubtitleText("").setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(String content) {
                // The cached info is removed before the request is sent, so it is gone even if
                // logout fails.
                Hawk.put("action_key_user_info", null);
                logout();
            }

            @Override
            public void onCancel() {

            }
        });

    }

    private void showAvatar(File file) {
        // Shows the local file at once. After a successful upload the view is reloaded from the
        // server's imageUrl.
        mIvHeadLogo.setImageURI(Uri.fromFile(file));
        uploadAvatar(file);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    private void showUserInfo() {
        if (userInfo.imageUrl!=null) {
            ImageLoader2.loadImage(this, mIvHeadLogo, userInfo.imageUrl);
        }
        if (userInfo.nickname!=null) {
            mEdName.setText(userInfo.nickname);
        }
        if (userInfo.phone!=null){
            mTvPhone.setText(userInfo.phone);
        }
        // A sex of 1 shows 女 (female); every other value, including 0, shows 男 (male).
        if (userInfo.sex==1){
            mTvSex.setText("女");
        }else {
            mTvSex.setText("男");
        }
    }

    private void uploadAvatar(File file) {
        // Sends the image as a multipart part named "file" with its original file name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        ApiManager.getInstance()
                .getService()
                .updateUserImage(part)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<UpdateHealthArchives>(new LoadingDialog(this)) {
                    @Override
                    public void onNext(UpdateHealthArchives o) {
                        onSuccess(o);
                    }

                    public void onSuccess(UpdateHealthArchives data) {
                        // With no cached record, a new one is created holding only imageUrl, and
                        // that is what gets stored in Hawk.
                        if (userInfo==null){
                            userInfo = new UserInfoData();
                            userInfo.imageUrl = data.imageUrl;
                        }else {
                            userInfo.imageUrl = data.imageUrl;
                        }
                        // The record is written to Hawk before the RxBus event is posted.
                        Hawk.put("action_key_user_info", userInfo);
                        postUserInfoChanged();
                        ImageLoader2.loadImage(PersonalDataActivity.this, mIvHeadLogo, data.imageUrl);
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(message);
                        }
                    }
                });
    }

    @Override
    protected StatusBarMode getStatusBarMode() {
        // Selects the colour status bar mode of the base activity.
        return StatusBarMode.Color;
    }

    @Override
    protected void onTitleBarReady(TitleBar titleBar) {
        titleBar.setLeftIcon(R.drawable.add_icon_return_black);
        setTitle(getString(R.string.text_person_info));
    }

    @OnClick({R.id.rl_sex, R.id.ed_name, R.id.ll_head,R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_sex:
                sexPopup.showWithDim();
                break;
            // The photo picker opens only after the camera permission request resolves as granted.
            case R.id.ll_head: {
                // 获取相机权限
                new RxPermissions(Objects.requireNonNull(this))
                        .request(Manifest.permission.CAMERA)
                        .subscribe(b -> onCameraPermission(b));
            }
            break;
            case R.id.ed_name:
                // This activity is the dialog's listener, so confirming calls onConfirm below.
                if (nameInputPopup == null) {
                    nameInputPopup = new ConfirmDialog(this);
                    nameInputPopup.setType(2).setListener(this);
                }
                // Prefills the dialog with the nickname currently shown.
                if ( mEdName.getText() != null) {
                    nameInputPopup.setContentText(mEdName.getText().toString()).setMode(2);
                }
                // Skips show() when the dialog is already open, and caps input at 16 characters.
                if (!nameInputPopup.isShowing()) {
                    nameInputPopup.show();
                    nameInputPopup.setMaxLength(16);
                }
                break;
            case R.id.btn_logout:
                logoutPopup.show();
                break;
            default:
                break;
        }
    }

    private void onCameraPermission(Boolean b) throws Exception {
        // A denied permission does nothing.
        if (!b) return;
        photoPicker.showWithDim();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to photoPicker with its request code.
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfirm(final String content) {
        // Names rejected by StringUtils.isValidName show a toast and send no request.
        if (StringUtils.isValidName(content)){
            updateNickname(content);
        }
        else {
            ToastUtils.show(getString(R.string.mine_name));
        }
    }

    private void updateSex(int sex){
        ApiManager.getInstance().getService()
                .updateUserSex(sex)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<String>(new LoadingDialog(this)) {
                    @Override
                    public void onNext(String s) {
                        onSuccess(s);
                    }

                    public void onSuccess(String data) {
                        // The label comes from the requested value, because the response carries
                        // only a string. For example, updateSex(1) shows 女 and stores sex = 1.
                        if (sex==0){
                            mTvSex.setText("男");
                        }else {
                            mTvSex.setText("女");
                        }
                        if (userInfo==null){
                            userInfo = new UserInfoData();
                            userInfo.sex = sex;
                        }else {
                            userInfo.sex = sex;
                        }
                        Hawk.put("action_key_user_info", userInfo);
                        postUserInfoChanged();
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(message);
                        }
                    }
                });
    }
    private void updateNickname(final String nickname){
        ApiManager.getInstance()
                .getService()
                .updateUserNickname(nickname)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<String>(new LoadingDialog(this)) {
                    @Override
                    public void onNext(String s) {
                        onSuccess(s);
                    }

                    public void onSuccess(String data) {
                        // Shows and stores the nickname that was sent, not anything from the
                        // response.
                        mEdName.setText(nickname);
                        if (userInfo==null){
                            userInfo = new UserInfoData();
                            userInfo.nickname = nickname;
                        }else {
                            userInfo.nickname = nickname;
                        }
                        Hawk.put("action_key_user_info", userInfo);
                        postUserInfoChanged();
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(message);
                        }
                    }
                });
    }

    @Override
    public void onCancel() {

    }

    /**
     * Both the success and failure paths delete the login user, clear JPush tags and restart
     * LoginActivity with NEW_TASK and CLEAR_TASK, so the user always ends up logged out locally.
     */
    private void logout() {
        ApiManager.getInstance().getService()
                .logout()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<String>(new LoadingDialog(this)) {
                    @Override
                    public void onNext(String s) {
                        onSuccess(s);
                    }

                    public void onSuccess(String data) {
                        Hawk.delete("action_key_login_user");
                        cn.jpush.android.api.JPushInterface.cleanTags(PersonalDataActivity.this, 0);
                        Intent intent = new Intent(PersonalDataActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        ActivityUtils.startWithIntent(intent);
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                       Hawk.delete("action_key_login_user");
                                cn.jpush.android.api.JPushInterface.cleanTags(PersonalDataActivity.this, 0);
                                Intent intent = new Intent(PersonalDataActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                ActivityUtils.startWithIntent(intent);
                    }
                });
    }

    /**
     * Posts a new SpareRecord with no fields set, so the event only signals that the profile
     * changed.
     */
    private void postUserInfoChanged() {
        SpareRecord spareRecord = new SpareRecord();
        RxBus.post(spareRecord);
    }
}
