package com.fennovel.oldman.more;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.RemotelyPhotoAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.event.ReserveRecord;
import com.fennovel.oldman.entity.RemotelyPhotoBean;
import com.fennovel.oldman.popupwindow.ConfirmDialog;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.utils.AppHelper;
import com.fennovel.oldman.widget.ImageLoader2;
import com.fennovel.oldman.widget.pageLayout.PagerGridLayoutManager;
import com.fennovel.oldman.widget.pageLayout.PagerGridSnapHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Shows a device's remote photos as a paged thumbnail strip with a large preview of the selected
 * photo, plus delete, download and a button that sends the remote command. currentBean is null
 * whenever nothing is selected, and every click handler checks it first.
 */
public class RemotelyPhotoActivity extends BaseActivity implements RemotelyPhotoAdapter.ItemClickListener, ConfirmDialog.ConfirmListener {
    private String deviceCode;
    private String remoteType;
    /**
     * Id of the selected photo, kept so that a reload of the list can re-select the same photo if
     * the server still returns it.
     */
    private String currentId = "";
    private RemotelyPhotoAdapter adapter;

    private ConfirmDialog deleteDialog;
    private List<RemotelyPhotoBean> photoList;
    @BindView(R.id.x_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.bigImg)
    ImageView bigImg;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.lay)
    RelativeLayout lay;
    @BindView(R.id.topLay)
    RelativeLayout topLay;

    @BindView(R.id.noData)
    ImageView noData;
    private int currentIndex;
    private RemotelyPhotoBean currentBean;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.remotely_photo_title);
        photoList = new ArrayList<>();
        this.remoteType = getIntent().getStringExtra("remotely");
        this.deviceCode = getIntent().getStringExtra("map_data");
        // Intent extras win. remoteType is never empty after this check, and deviceCode falls back
        // to the value stored under "device_code".
        if(StringUtils.isEmpty(remoteType)) {
            remoteType = "REMOTE_PHOTO";
        }
        if (StringUtils.isEmpty(deviceCode)) {
            this.deviceCode = (String) Hawk.get("device_code");
        }
        adapter = new RemotelyPhotoAdapter(mRecyclerView, R.layout.item_remotely_photo);
        adapter.setItemClickListener(this);
        PagerGridLayoutManager layoutManager =
                new PagerGridLayoutManager(1, 5,
                        1);
        mRecyclerView.setLayoutManager(layoutManager);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // The photo request completes asynchronously. showError runs first, and the callback later
        // switches to showContent2 or showEmpty2.
        loadRemotePhotos();
        showError();
    }

    @OnClick(R.id.bigImg)
    protected void toBigImage() {
        if(currentBean==null){
            return;
        }
        Intent intent=new Intent(this,BigImageActivity.class);
        intent.putExtra("imageUrl",currentBean.imageUrl);
        startActivity(intent);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        // Any ReserveRecord posted on RxBus reloads the photo list. The subscription is tied to
        // this activity.
        RxBus.observe(ReserveRecord.class,this).subscribe(this::onReserveRecord);
        // Created once. The listener is this activity, so a confirmed delete arrives in onConfirm
        // with the id that deleted() set as content text.
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog(this);
            deleteDialog.setTitleText(getString(R.string.confirm_dialog_text_02)).setListener(this);
        }
    }

    private void onReserveRecord(ReserveRecord reserveRecord) throws Exception {
        loadRemotePhotos();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onItemClick(int selectedIndex) {
        currentIndex = selectedIndex;
        currentBean =photoList.get(selectedIndex);
        currentId = currentBean.id;
        ImageLoader2.loadWithPlaceholder(ActivityUtils.currentActivity(), bigImg,currentBean.imageUrl);
        time.setText(currentBean.gmtCreate);
        adapter.updateSelectedPosition(selectedIndex);
    }

    /************************************数据请求部分***************************************/

    @Override
    protected void initEvents(Bundle savedInstanceState) {
    }

    /**
     * Sends remoteType to the device. Success only shows a toast; the photo list is not reloaded
     * here.
     */
    protected void sendInstruction() {
        ApiManager.getInstance().getService()
                .sendInstruction(deviceCode,remoteType)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this, getString(R.string.toast_15))) {
                    @Override
                    public void onNext(Object o) {
                        onSent((String) o);
                    }

                    public void onSent(String string) {
                        ToastUtils.showToast(R.string.map_send);
                    }

                    @Override
                    protected void onFailure(int resultCode, String resultMsg) {
                        if (!TextUtils.isEmpty(resultMsg)) {
                            ToastUtils.showToast(resultMsg);
                        }
                    }
                });
    }

    /**
     * Fetches the device's photos and rebuilds the selection, keeping the previous photo selected
     * when its id is still present.
     */
    protected void loadRemotePhotos() {
        ApiManager.getInstance().getService()
                .listRemotePhotos(deviceCode)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {
                    @Override
                    public void onNext(Object o) {
                        onPhotosLoaded((List<RemotelyPhotoBean>) o);
                    }

                    public void onPhotosLoaded(List<RemotelyPhotoBean> data) {
                        photoList=data;
                          // Reset first, so if currentId is not found the first photo becomes the
                          // selection.
                          currentIndex = 0;
                        if (data != null && data.size() > 0) {
                            showContent2();
                            // keep the previously selected photo selected if it is still in the list
                            for(RemotelyPhotoBean remotelyPhotoBean:data){
                                if(remotelyPhotoBean.id.equals(currentId)){
                                    currentIndex=data.indexOf(remotelyPhotoBean);
                                }
                            }
                                 // Also reached when the kept photo sits at index 0. Example: the
                                 // old id is missing from a 3-photo list, so index 0 is selected
                                 // and currentId becomes data[0].id.
                                 if(currentIndex==0){
                                     currentId=data.get(0).id;
                                 }
                            currentBean=data.get(currentIndex);
                            ImageLoader2.loadWithPlaceholder(ActivityUtils.currentActivity(), bigImg,data.get(currentIndex).imageUrl);
                            time.setText(data.get(currentIndex).gmtCreate);
                            left.setVisibility(View.VISIBLE);
                            right.setVisibility(View.VISIBLE);
                        } else {
                            showEmpty2();
                            currentBean=null;
                            bigImg.setImageDrawable(null);
                            time.setText("");
                            left.setVisibility(View.GONE);
                            right.setVisibility(View.GONE);
                        }
                        adapter.setSelectedPosition(currentIndex);
                        adapter.setData(data);
                    }

                    @Override
                    protected void onFailure(int resultCode, String resultMsg) {
                        if (!TextUtils.isEmpty(resultMsg)) {
                            ToastUtils.showToast(resultMsg);
                        }
                    }
                });
    }

    /**
     * deleted() only offers currentBean.id, so the removed photo is always the one at
     * currentIndex. The list is updated locally instead of being reloaded.
     */
    protected void deletePhoto(String id) {
        ApiManager.getInstance().getService()
                .deleteRemotePhoto(id)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {
                    @Override
                    public void onNext(Object o) {
                        onPhotoDeleted((String) o);
                    }

                    public void onPhotoDeleted(String data) {
                        ToastUtils.showToast(R.string.toast_01);
                            Log.e("selectIndex1",currentIndex+"");
                            // Select the previous photo, then drop the deleted one just above it.
                            // Example: deleting index 3 selects index 2 and removes index 3. Items
                            // below the removed index keep their positions.
                            if(currentIndex>0){
                                currentIndex=currentIndex-1;
                                currentBean=photoList.get(currentIndex);
                                ImageLoader2.loadWithPlaceholder(ActivityUtils.currentActivity(), bigImg,photoList.get(currentIndex).imageUrl);
                                time.setText(photoList.get(currentIndex).gmtCreate);
                                adapter.setSelectedPosition(currentIndex);
                                adapter.removeItem(currentIndex+1);

                            }else{
                                  // The deleted photo was first and others remain. After removing
                                  // index 0, the next photo shifts into index 0 and becomes the
                                  // selection. Example: deleting from 4 photos leaves 3, and the
                                  // former index 1 is now selected.
                                  if(adapter.getData().size()>1) {
                                      currentIndex = 0;
                                      adapter.setSelectedPosition(currentIndex);
                                      adapter.removeItem(currentIndex);
                                      currentId=adapter.getItem(currentIndex).id;
                                      currentBean=adapter.getItem(currentIndex);
                                      ImageLoader2.loadWithPlaceholder(ActivityUtils.currentActivity(), bigImg,photoList.get(currentIndex).imageUrl);
                                      time.setText(adapter.getItem(currentIndex).gmtCreate);

                                  }else{
                                      currentId="";
                                      currentIndex=0;
                                      adapter.setSelectedPosition(currentIndex);
                                      adapter.removeItem(currentIndex);
                                      currentBean=null;
                                      bigImg.setImageDrawable(null);
                                      time.setText("");
                                  }
                            }
                        // The empty layout appears only once no items remain.
                        if(adapter.getData().size()==0){
                            showEmpty2();
                        }
                    }

                    @Override
                    protected void onFailure(int resultCode, String resultMsg) {
                        if (!TextUtils.isEmpty(resultMsg)) {
                            ToastUtils.showToast(resultMsg);
                        }
                    }
                });
    }

    @OnClick(R.id.delete)
    protected void deleted() {
        if(currentBean==null){
            return;
        }
        // the dialog hands this id back through onConfirm
        deleteDialog.setContentText(currentBean.id);
        // Repeated taps while the dialog is open do not show it a second time.
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    @OnClick(R.id.download)
    protected void download() {
        if(currentBean==null){
            return;
        }
        // The drawing cache must be on before getDrawingCache, and it is switched off again after
        // saving. A toast appears only when saving succeeds; a failure is silent.
        bigImg.setDrawingCacheEnabled(true);
        Bitmap drawingCache = Bitmap.createBitmap(bigImg.getDrawingCache());
        // The millisecond timestamp keeps names of successive saves distinct.
        if (AppHelper.saveBitmapToGallery(this, drawingCache, getString(R.string.app_name) + System.currentTimeMillis() + ".png")) {
            ToastUtils.showToast(R.string.toast_18);
        }
        bigImg.setDrawingCacheEnabled(false);
    }

    @OnClick(R.id.bt_confirm)
    protected void bt_confirm() {
        sendInstruction();
    }

    @Override
    public void onConfirm(String id) {
        deletePhoto(id);
    }

    /**
     * showContent2 and showEmpty2 toggle the same four views in opposite directions.
     */
    private void showContent2() {
        title2.setVisibility(View.VISIBLE);
        lay.setVisibility(View.VISIBLE);
        topLay.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);
    }

    private void showEmpty2() {
        title2.setVisibility(View.GONE);
        lay.setVisibility(View.GONE);
        topLay.setVisibility(View.GONE);
        noData.setVisibility(View.VISIBLE);
    }

    /************************************生命周期部分***************************************/

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; requests go straight through ApiManager.
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_remotely_photo;
    }
}
