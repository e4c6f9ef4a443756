/*
 * Shows the message settings for one device and lets the user switch each one on or off. The
 * device code arrives as the intent extra device_code and is sent with the list request and with
 * every update. Checking a row calls checkListener, which sends the new state as 1 or 0. A refresh
 * reloads the whole list, and paging is turned off.
 */
package com.fennovel.oldman.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.MessageSettingAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.MessageSettingBean;
import com.fennovel.oldman.popupwindow.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class MessageSettingActivity extends BaseListActivity implements MessageSettingAdapter.CheckListener {
    /**
     * Read once in initData and then sent unchanged with every request. It is null when the extra
     * is missing.
     */
    private String deviceCode;

    @Override
    protected BaseRecyclerViewAdapter createListAdapter() {
        // The base class calls this, and the result is later cast to MessageSettingAdapter, so
        // createAdapter must keep returning that type.
        return createAdapter();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        setTitle(R.string.msg_setting_title);
        deviceCode=getIntent().getStringExtra("device_code");
        ((MessageSettingAdapter) adapter).setListener(this::checkListener);
        // The content state is set before the first request. showList may later switch it to the
        // empty view.
        showContent();
        loadSettings();
    }

    protected MessageSettingAdapter createAdapter(){
        return new MessageSettingAdapter(recyclerView, R.layout.item_message_setting);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(){
        return new LinearLayoutManager(this);
    }

    private void loadSettings(){
        // bindToLifecycle ties the request to the activity's lifecycle, and observeOn delivers the
        // callbacks on the main thread, where they update the views.
        ApiManager.getInstance().getService()
                .listMessageSettings(deviceCode)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this, getString(R.string.list_view_loading))) {
                    @Override
                    public void onNext(Object data) {
                        showList((List<MessageSettingBean>) data);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // A failure with an empty message shows no toast and leaves the screen
                        // unchanged.
                        if(!StringUtils.isEmpty(msg)) {
                            ToastUtils.showToast(msg);
                        }
                    }

                    public void showList(List<MessageSettingBean> data) {
                        // A null or empty response shows the empty view instead of the list.
                        if(data!=null && data.size()>0) {
                            showContent();
                            ((MessageSettingAdapter) adapter).setData(data);
                        } else {
                            showEmpty();
                        }
                        // Ends the refresh indicator in both the content branch and the empty
                        // branch.
                        recyclerView.refreshComplete();
                    }
                });
    }

    /**
     * Sends the new state of one row. The list is not reloaded afterwards, so the row keeps the
     * state the user set.
     */
    private void updateSetting(long id, int status){
        ApiManager.getInstance().getService()
                .updateMessageSetting(deviceCode, id, status)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this, getString(R.string.list_view_loading))) {
                    @Override
                    public void onNext(Object data) {
                        onUpdated((String) data);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if(!StringUtils.isEmpty(msg)) {
                            ToastUtils.showToast(msg);
                        }
                    }

                    public void onUpdated(String data){
                        // The reply string is ignored, and every success shows the same fixed
                        // toast.
                        ToastUtils.showToastRes(R.string.toast_04);
                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_health;
    }

    @Override
    protected void initEvents(Bundle bundle) {
    }

    @Override
    public void checkListener(long id, boolean checked) {
        // For example, checking the row with id 7 calls updateSetting(7, 1), and unchecking it
        // calls updateSetting(7, 0).
        updateSetting(id, checked?1:0);
    }

    @Override
    public void onLoadMore() {
        // Reloads the full list rather than a next page, since the settings request takes no
        // paging arguments.
        loadSettings();
        super.onLoadMore();
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        // Turned off because the settings request has no page size or cursor.
        return false;
    }
}
