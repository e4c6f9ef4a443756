/*
 * Lists the safety fences for the record named by the map_data extra. From the list the user can
 * open a fence, add one from the title bar, or delete one through a swipe row and a confirm
 * dialog. loadFences fetches the list and switches between the empty, content and error views. It
 * runs on start, on retry from either placeholder, on load-more, after a delete succeeds and
 * whenever an ItemRecord event arrives. The map_data, head and sex extras pass unchanged to
 * FenceActivity along with a map_data_default flag. swipeLayout remembers which row to close when
 * the dialog is answered.
 */
package com.fennovel.oldman.map;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.daimajia.swipe.SwipeLayout;
import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.FenceAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.FenceBean;
import com.fennovel.oldman.event.ItemRecord;
import com.fennovel.oldman.popupwindow.ConfirmDialog;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.utils.UiHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class FenceListActivity extends BaseListActivity implements ConfirmDialog.ConfirmListener {
    /**
     * Built on the first delete request and reused for later ones.
     */
    private ConfirmDialog confirmDialog;

    /**
     * The row whose delete was last requested; onConfirm and onCancel close it.
     */
    private SwipeLayout swipeLayout;

    /**
     * Record id sent to the list and delete calls and forwarded to FenceActivity.
     */
    private String mapData;
    private String head;
    private String sex;
    /**
     * Built in afterBindEvents and shown when the fence limit is reached.
     */
    private ConfirmDialog notAddDialog;

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_health;
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        // Paging is off; each fetch replaces the whole list.
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.tittle_safe));
        requestLocationPermission();
        mapData = getIntent().getStringExtra("map_data");
        head=getIntent().getStringExtra("head");
        sex=getIntent().getStringExtra("sex");
        // The right title text serves as the add button handled by onTitleRightClick.
        titleBar.setRightText(getString(R.string.map_add));
        titleBar.getRightCtv().setTextColor(ContextCompat.getColor(this,R.color.color_4775F4));
    }

    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        return createAdapter();
    }

    @Override
    public void onTitleRightClick() {
        // More than nine fences blocks adding. With 10 rows the limit dialog shows; with 9 the
        // editor opens.
        if(((FenceAdapter)adapter).getData().size()>9){
            if (!notAddDialog.isShowing()) {
                notAddDialog.show();
            }
        }else{
            Intent intent=new Intent(this, FenceActivity.class);
            intent.putExtra("map_data",mapData);
            intent.putExtra("head",head);
            intent.putExtra("sex",sex);
            // An empty list makes the new fence the first one, flagged "1", matching how
            // openFenceEditor flags row 0.
            if(((FenceAdapter)adapter).getData().size()==0){
                intent.putExtra("map_data_default","1");
            }else{
                intent.putExtra("map_data_default","0");
            }
            ActivityUtils.startActivity(intent);
        }
    }

    @android.support.annotation.RequiresApi(api = Build.VERSION_CODES.M)
    void requestLocationPermission() {
        // Asks only on API 23 and above when fine location is not yet granted, using request code
        // 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 1);
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; network calls are made directly in this class.
        return null;
    }

    protected FenceAdapter createAdapter() {
        return new FenceAdapter(recyclerView, R.layout.item_fence_list, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        // Both placeholders retry by showing the loading state and refetching.
        setEmptyView(UiHelper.createNullDataLayout(this, this::onEmptyRetry));
        setRetryView(UiHelper.createUnusualDataLayout(this, this::onErrorRetry));
        showLoading();
        loadFences();
    }

    private void onEmptyRetry(Object o) throws Exception {
        showLoading();
        loadFences();
    }

    private void onErrorRetry(Object o) throws Exception {
        showLoading();
        loadFences();
    }

    @Override
    protected void afterBindEvents() {
        // Any posted ItemRecord triggers a full reload; the event's contents are ignored.
        RxBus.toObservable(ItemRecord.class, this).subscribe(this::onDataChanged);
        recyclerView.setLoadingListener(this);
        ((FenceAdapter)adapter).setClickListener(this::openFenceEditor);
        ((FenceAdapter)adapter).setDeleteListener(this::showDeleteConfirm);
        // The guard builds the limit dialog only once.
        if (notAddDialog == null) {
            notAddDialog = new ConfirmDialog(this);
            notAddDialog.setType(4).setTitleText(getResources().getString(R.string.map_not_add));
        }
    }

    private void onDataChanged(ItemRecord itemRecord) throws Exception {
        loadFences();
    }

    private void openFenceEditor(View view) {
        // The adapter must have tagged the row view with its position as an Integer, or this cast
        // throws.
        int position = (Integer) view.getTag();
        Intent intent=new Intent(this, FenceActivity.class);
        intent.putExtra("map_data",mapData);
        intent.putExtra("head",head);
        intent.putExtra("sex",sex);
        // The chosen fence goes to the editor as a Parcelable, and only row 0 is flagged as
        // default.
        intent.putExtra("map_data_fence",(Parcelable) ((FenceAdapter)adapter).getItem(position));
        if(position==0){
            intent.putExtra("map_data_default","1");
        }else{
            intent.putExtra("map_data_default","0");
        }
        ActivityUtils.startActivity(intent);
    }

    private void showDeleteConfirm(String id, SwipeLayout swipeLayout) {
        // Stored so the swiped row can be closed once the dialog is answered.
        this.swipeLayout = swipeLayout;
        if(confirmDialog==null){
            confirmDialog = new ConfirmDialog(this);
            confirmDialog.setTitleText(getString(R.string.confirm_dialog_text_02)).setListener(this);
        }
        // The fence id is put into the dialog text, and onConfirm uses its string argument as that
        // id.
        confirmDialog.setContentText(id);
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    /**
     * Results are delivered on the main thread, and the request is bound to this activity's
     * lifecycle.
     */
    protected void loadFences() {
        ApiManager.getInstance().getService().listFences(mapData)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<List<FenceBean>>() {

                    @Override
                    public void onNext(List<FenceBean> fenceList) {
                        // An empty result shows the empty placeholder without passing the list to
                        // the adapter.
                        if(fenceList.size()==0){
                            showEmpty();
                        }else{
                            showContent();
                            ((FenceAdapter)adapter).setData(fenceList);
                        }
                        // Ends the list's refresh indicator after either outcome of a successful
                        // response.
                        recyclerView.refreshComplete();
                    }

                    @Override
                    protected void onFailure(int errorCode, String message) {
                        // Falls back to the error view only when nothing is shown yet. Otherwise
                        // the current list stays and only the message is shown.
                        if(((FenceAdapter)adapter).getData()==null||((FenceAdapter)adapter).getData().size()==0){
                            showError();
                        }else{
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.show(message);
                            }
                        }
                    }
                });
    }

    @Override
    public void onConfirm(String str) {
        // Closes the swiped row before the request so it does not stay open during the call.
        if (swipeLayout != null) {
            swipeLayout.close();
        }

        ApiManager.getInstance().getService().deleteFence(mapData,str)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<String>(new LoadingDialog(this)) {

                    @Override
                    public void onNext(String response) {
                        ToastUtils.show(getString(R.string.toast_01));
                        // Reloading removes the deleted fence from the list.
                        loadFences();
                    }

                    @Override
                    protected void onFailure(int errorCode, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(message);
                        }
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // With paging off, a load-more simply refetches the whole list.
        super.onLoadMore();
        loadFences();
    }

    @Override
    public void onCancel() {
        // Cancelling only closes the row; nothing is deleted.
        if (swipeLayout != null) {
            swipeLayout.close();
        }
    }
}
