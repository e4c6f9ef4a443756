/*
 * Shows the signed-in user's avatar and name in a header and routes the menu rows to other
 * screens. The profile is fetched in initView, stored in Hawk under "action_key_user_info", kept
 * in userInfo, and drawn by refreshUserInfo. A SpareRecord on RxBus makes the fragment reread the
 * stored profile from Hawk instead of the network. Showing the fragment again refetches only if no
 * profile has arrived yet.
 */
package com.fennovel.oldman.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.fennovel.common.base.BaseFragment;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.event.SpareRecord;
import com.fennovel.oldman.entity.UserInfoData;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.self.AboutActivity;
import com.fennovel.oldman.self.PersonalDataActivity;
import com.fennovel.oldman.widget.ImageLoader2;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MineFragment extends BaseFragment {

    private static final int DEFAULT_PAGE_SIZE = 16;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.rl_info)
    RelativeLayout mRlInfo;
    @BindView(R.id.tv_device_share)
    TextView mTvDeviceShare;
    @BindView(R.id.tv_system_setting)
    TextView mTvSystemSetting;
    @BindView(R.id.tv_problem)
    TextView mTvProblem;
    @BindView(R.id.tv_about)
    TextView mTvAbout;
    @BindView(R.id.iv_head_logo)
    CircleImageView mHeadImage;

    /**
     * Null until loadUserInfo succeeds or a SpareRecord arrives. onHiddenChanged uses that null to
     * decide whether to request again.
     */
    private UserInfoData userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setHeaderView(mRlInfo);
        loadUserInfo();
    }

    /**
     * Callers set userInfo first. The name falls back to the phone number when the nickname is
     * empty: a nickname of "" with a phone set shows the phone. A null imageUrl leaves the current
     * avatar as it is.
     */
    private void refreshUserInfo() {
        if (userInfo.imageUrl != null) {
            ImageLoader2.loadImage(getActivity(), mHeadImage, userInfo.imageUrl);
        }
        if (!StringUtils.isEmpty(userInfo.nickname)){
            mTvHead.setText(userInfo.nickname);
        } else {
            mTvHead.setText(userInfo.phone);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        RxBus.toObservable(SpareRecord.class, this).subscribe(r -> onUserInfoEvent(r));
    }

    private void onUserInfoEvent(SpareRecord spareRecord) throws Exception {
        // Reads the copy that loadUserInfo wrote to Hawk, so no request is made; nothing in the
        // event itself is used.
        userInfo = (UserInfoData) Hawk.get("action_key_user_info");
        refreshUserInfo();
    }

    /**
     * One handler covers all five rows, and each row opens an activity through ActivityUtils
     * without extras.
     */
    @OnClick({R.id.rl_info, R.id.tv_about, R.id.tv_device_share, R.id.tv_system_setting, R.id.tv_problem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_info:
                ActivityUtils.startActivity(PersonalDataActivity.class);
                break;
            case R.id.tv_about:
                ActivityUtils.startActivity(AboutActivity.class);
                break;
            case R.id.tv_device_share:
                ActivityUtils.startActivity(MineDeviceShareActivity.class);
                break;
            case R.id.tv_system_setting:
                ActivityUtils.startActivity(SystemSettingActivity.class);
                break;
            case R.id.tv_problem:
                ActivityUtils.startActivity(CommonProblemActivity.class);
                break;
            default:
                break;
        }
    }

    private void loadUserInfo() {
        ApiManager.getInstance()
            .getService()
            .getUserInfo()
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseResponseCallback<UserInfoData>(new LoadingDialog(getActivity())) {
                @Override
                public void onNext(UserInfoData userInfoData) {
                    // Stored in Hawk before drawing so a later SpareRecord event rereads this
                    // fresh profile.
                    Hawk.put("action_key_user_info", userInfoData);
                    userInfo = userInfoData;
                    refreshUserInfo();
                }

                @Override
                protected void onFailure(int code, String message) {
                    // On failure userInfo stays null, so the next time the fragment is shown,
                    // onHiddenChanged requests again.
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.show(message);
                    }
                }
            });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The fetch runs only when the fragment becomes visible and still has no profile.
        if (!hidden && userInfo == null) {
            loadUserInfo();
        }
    }
}
