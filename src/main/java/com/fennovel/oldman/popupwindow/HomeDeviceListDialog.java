/*
 * An activity shown as a side panel that lists the user's devices from the server and reports the
 * one chosen. When attached to the window, it resizes to three quarters of the screen width and
 * full height, at the bottom-start corner. finish slides it out to the left. initData2 sets up the
 * title and the empty and error views, then starts the first fetch. A tapped row is posted on
 * RxBus as a DeviceListWrapper, its code is stored in Hawk under "device_code", and the panel
 * closes.
 */
package com.fennovel.oldman.popupwindow;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.enums.StatusBarMode;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.HomeDeviceListDialogAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.HomeDeviceListData;
import com.fennovel.oldman.event.DeviceListWrapper;
import com.fennovel.oldman.utils.UiHelper;

import com.orhanobut.hawk.Hawk;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class HomeDeviceListDialog extends BaseListActivity {

    private int dialogWidth;

    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        // Delegates to createAdapter, which builds a HomeDeviceListDialogAdapter around the base
        // class's recyclerView.
        return createAdapter();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowManager m = getWindow().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getRealMetrics(dm);
        // Integer division comes first: a 1440-pixel width gives 1440 / 4 = 360, times 3 = 1080
        // pixels.
        dialogWidth = dm.widthPixels / 4 * 3;
        getWindow().setGravity(Gravity.BOTTOM | Gravity.START);
        // getAttributes returns the window's own attribute object, and the setLayout call below
        // dispatches it, so the animation change is applied together with the new size.
        getWindow().getAttributes().windowAnimations = R.style.LeftDialog;
        float density = getResources().getDisplayMetrics().density;
        getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        com.gyf.barlibrary.ImmersionBar.with(this).statusBarDarkFont(true).init();
        setTitle(getString(R.string.home_device_title));
        titleBar.setLeftIcon((Drawable) null);
        // The empty layout and the error layout both call loadDevices again when their retry
        // action fires.
        setEmptyView(UiHelper.createNullDataLayout(this, this::retryEmpty));
        setRetryView(UiHelper.createUnusualDataLayout(this, this::retryError));
        // The loading view is shown before the request starts. The callbacks then switch the view state.
        showLoading();
        loadDevices();
    }

    private void retryEmpty(Object o) throws Exception {
        loadDevices();
    }

    private void retryError(Object o) throws Exception {
        loadDevices();
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the exit transition with the slide-out animation, with no enter animation for
        // the screen underneath.
        overridePendingTransition(0, R.anim.slide_left_out);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity itself, rather than being handled by a child view,
        // closes the panel.
        finish();
        return super.onTouchEvent(event);
    }

    private void loadDevices() {
        ApiManager.getInstance().getService().getDeviceList()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object p) {
                        onDevicesLoaded((List) p);
                    }

                    public void onDevicesLoaded(List<HomeDeviceListData> list) {
                        // An empty list switches to the empty view; a non-empty one shows the
                        // content and replaces the adapter data.
                        if (list.size() == 0) {
                            showEmpty();
                        } else {
                            showContent();
                            ((HomeDeviceListDialogAdapter) adapter).setData(list);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        // With nothing in the adapter the error view is shown. Otherwise the
                        // current list stays and only a non-empty message is toasted.
                        if ((((HomeDeviceListDialogAdapter) adapter).getData() == null) || (((HomeDeviceListDialogAdapter) adapter).getData().size() == 0)) {
                            showError();
                        } else if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(message);
                        }
                    }
                });
    }

    @Override
    protected void onListItemClick(ViewGroup parent, View view, int position) {
        DeviceListWrapper deviceListWrapper = new DeviceListWrapper();
        // position must refer to the adapter's current data, which the click on this list
        // provides.
        deviceListWrapper.deviceList = (HomeDeviceListData) ((HomeDeviceListDialogAdapter) adapter).getData().get(position);
        RxBus.post(deviceListWrapper);
        Hawk.put("device_code", deviceListWrapper.deviceList.deviceCode);
        finish();
    }

    protected HomeDeviceListDialogAdapter createAdapter() {
        return new HomeDeviceListDialogAdapter(recyclerView, R.layout.item_device_list);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected TopBarType getTopBarType() {
        return TopBarType.TitleBar;
    }

    @Override
    protected StatusBarMode getStatusBarMode() {
        return StatusBarMode.Color;
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        // With paging and pull refresh both disabled, data arrives only through the first load and
        // the retry views.
        return false;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_4775F4;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.item_home_device_dialog;
    }
}
