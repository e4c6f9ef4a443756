/*
 * A dialog that lists the user's devices and reports the one chosen. onCreate builds the title bar
 * from a stub, sets up the list and fills it from DeviceCache when the cache holds entries.
 * Picking a row posts a DeviceListWrapper on RxBus, stores its device code in Hawk under
 * "device_code" and dismisses the dialog. show sizes the window to three quarters of the screen
 * width and full height, against the left edge. loadDevices fetches the list from the server and
 * saves it into DeviceCache.
 */
package com.fennovel.oldman.popupwindow;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.fennovel.common.adapter.OnItemChildClickListener2;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.common.widget.TitleBar;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.HomeDeviceListDialogAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.HomeDeviceListData;
import com.fennovel.oldman.event.DeviceListWrapper;
import com.fennovel.oldman.utils.DeviceCache;

import com.orhanobut.hawk.Hawk;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class HomeDeviceDialog extends Dialog {
    private TitleBar titleBar;
    private Context context;
    private RecyclerView recyclerView;
    private HomeDeviceListDialogAdapter adapter;

    public HomeDeviceDialog(@NonNull Context context) {
        super(context, R.style.HomeDeviceListDialog);
        this.context = context;
    }

    @Override
    @SuppressLint("WrongViewCast")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_home_device_dialog);
        // The title bar lives in a ViewStub, so titleBar can only be found after inflate has run.
        ViewStub titleBarStub = (ViewStub) findViewById(R.id.title_bar_stub);
        titleBarStub.setLayoutResource(R.layout.inc_title_bar);
        titleBarStub.inflate();
        titleBar = findViewById(R.id.titleBar);
        titleBar.setTitleRes(R.string.home_device_title);
        titleBar.setLeftIcon((Drawable) null);

        recyclerView = findViewById(R.id.x_recycler_view);
        adapter = new HomeDeviceListDialogAdapter(recyclerView, R.layout.item_device_list);
        // The cast gives the method reference its target listener type.
        adapter.setItemClickListener((OnItemChildClickListener2) this::onDeviceSelected);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        setCanceledOnTouchOutside(true);
        DeviceCache deviceCache = new DeviceCache();
        // Only a non-empty cached list is set, which leaves the adapter's own data in place when
        // the cache is null or empty.
        if (!(deviceCache.getDeviceList() == null || deviceCache.getDeviceList().size() == 0)) {
            adapter.setData(deviceCache.getDeviceList());
        }
    }

    private void loadDevices() {
        ApiManager.getInstance().getService().getDeviceList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(context)) {
                    @Override
                    public void onNext(Object p) {
                        onDevicesLoaded((List) p);
                    }

                    public void onDevicesLoaded(List<HomeDeviceListData> list) {
                        DeviceCache d = new DeviceCache();
                        // The fetched list is cached even when it is empty, but only a non-empty
                        // one replaces what the adapter shows.
                        d.saveDeviceList(list);
                        if (list.size() != 0) {
                            adapter.setData(list);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        // A failure is toasted only when the adapter already has rows; with an
                        // empty list nothing is shown.
                        if ((adapter
                                .getData() == null) || (adapter.getData().size() == 0)) {
                        } else if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(message);
                        }
                    }
                });
    }

    protected void onDeviceSelected(ViewGroup parent, View view, int position) {
        DeviceListWrapper deviceListWrapper = new DeviceListWrapper();
        // position indexes the adapter's current data, so it must come from a click on that same
        // list.
        deviceListWrapper.deviceList = (HomeDeviceListData) adapter.getData().get(position);
        RxBus.post(deviceListWrapper);
        Hawk.put("device_code", deviceListWrapper.deviceList.deviceCode);
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        WindowManager mWindowManager = getWindow().getWindowManager();
        DisplayMetrics outmetrics = new DisplayMetrics();
        Display mDisplay = mWindowManager.getDefaultDisplay();
        // getRealMetrics measures the whole display, including the areas taken by system bars.
        mDisplay.getRealMetrics(outmetrics);
        // The division comes first: a 1081-pixel-wide screen gives 1081 / 4 = 270, times 3 = 810
        // pixels.
        int dialogWidth = outmetrics.widthPixels / 4 * 3;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.LEFT;
        params.width = dialogWidth;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Zero decor padding lets the content fill the computed width from the left edge.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

}
