/*
 * Shows the user's health archives as a list, with an empty state, a red dot for unread
 * applications and a confirm dialog for deleting. initView loads the archives and the red-dot
 * flag, creates the delete dialog once and registers this fragment as the adapter's action
 * listener. bindEvents adds the reload triggers: a LegacyRecord event or a swipe refresh reloads
 * both, and a TagRecord event hides the dot. A delete goes onDelete, then the dialog, then
 * onConfirm, then deleteArchive, which reloads the list on success. The other row actions each
 * open a screen and pass the archive id.
 */
package com.fennovel.oldman.health;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListFragment;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.HealthMainAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.HealthBean;
import com.fennovel.oldman.event.LegacyRecord;
import com.fennovel.oldman.event.TagRecord;
import com.fennovel.oldman.health.bodycheck.CheckBodyListActivity;
import com.fennovel.oldman.health.detail.HealthDetailActivity;
import com.fennovel.oldman.popupwindow.ConfirmDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Objects;

/**
 * 健康档案界面
 */
public class HealthFragment extends BaseListFragment implements HealthMainAdapter.OnHealthActionListener, ConfirmDialog.ConfirmListener {


    /**
     * Red-dot marker for archive applications; loadRedDot shows or hides it, and record() or a
     * TagRecord event hides it.
     */
    @BindView(R.id.red)
    View red;
    /**
     * Empty-state container; showEmpty and showContent toggle it against the top bar, the apply
     * button and the list.
     */
    @BindView(R.id.emtyLay)
    LinearLayout emtyLay;
    @BindView(R.id.topLay)
    RelativeLayout topLay;
    @BindView(R.id.apply)
    ImageView apply;
    @BindView(R.id.scroll)
    NestedScrollView scrollView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;


    /**
     * Created once in initView and reused for every delete request; its content text carries the
     * id of the archive to delete.
     */
    private ConfirmDialog popupMenu;

    /**
     * Left empty; the first load happens in initView instead.
     */
    @Override
    protected void onCreateLoad(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_new;
    }

    @Override
    protected boolean isLoadingMoreEnabled() {
        return false;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        // The base list's own pull refresh is turned off; refreshing goes through swipe_layout,
        // wired in bindEvents.
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        loadData();
        loadRedDot();
        // The null check keeps a single dialog even if initView runs again on the same fragment
        // instance.
        if (popupMenu == null) {
            popupMenu = new ConfirmDialog(getActivity());
            popupMenu.setTitleText(getString(R.string.confirm_dialog_text_02)).setListener(this);
        }
        swipe_layout.setColorSchemeResources(R.color.color_4775F4);
        recyclerView.setNestedScrollingEnabled(false);
        ((HealthMainAdapter) adapter).setListener((HealthMainAdapter.OnHealthActionListener) this);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void bindEvents() {
        // LegacyRecord means an archive changed, so both the list and the red dot are fetched
        // again. TagRecord only hides the dot locally and makes no request.
        RxBus.toObservable(LegacyRecord.class, this).subscribe(this::onArchiveChanged);
        RxBus.toObservable(TagRecord.class, this).subscribe(this::onRedDotCleared);

        swipe_layout.setOnRefreshListener(
                () -> reloadData()
        );
    }

    //档案信息变化
    private void onArchiveChanged(LegacyRecord tag) throws Exception {
        loadData();
        loadRedDot();
    }

    private void onRedDotCleared(TagRecord tag) throws Exception {
        red.setVisibility(View.GONE);
    }

    /**
     * Same work as a LegacyRecord event. Only loadData's callbacks stop the swipe spinner;
     * loadRedDot never touches it.
     */
    private void reloadData() {
        loadData();
        loadRedDot();
    }

    /**
     * Fetches all archives. The result swaps the scroll view background as well as the list state,
     * so empty and non-empty states look different.
     */
    @Override
    protected void loadData() {
        ApiManager.getInstance().getService().listArchives()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<List<HealthBean>>() {
                    @Override
                    public void onNext(List<HealthBean> record) {
                        showHealthList(record);
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showText(message);
                        }
                        // The spinner is stopped on failure as well, otherwise it would stay
                        // visible.
                        swipe_layout.setRefreshing(false);
                    }

                    public void showHealthList(List<HealthBean> health) {
                        // With zero archives the adapter is not updated, so it keeps whatever rows
                        // it had; only the views are hidden.
                        if (health.size() == 0) {
                            showEmpty();
                            scrollView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_health));
                        } else {
                            scrollView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_health_data));
                            showContent();
                            ((HealthMainAdapter) adapter).setData(health);
                        }
                        swipe_layout.setRefreshing(false);
                    }
                });
    }

    /**
     * Shows the top bar, the apply button and the list, and hides the empty layout; showEmpty
     * below does the exact opposite.
     */
    public void showContent() {
        emtyLay.setVisibility(View.GONE);
        topLay.setVisibility(View.VISIBLE);
        apply.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void showEmpty() {
        emtyLay.setVisibility(View.VISIBLE);
        topLay.setVisibility(View.GONE);
        apply.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    protected BaseRecyclerViewAdapter createAdapter() {
        return createAdapter2();
    }

    protected HealthMainAdapter createAdapter2() {
        return new HealthMainAdapter(recyclerView, R.layout.item_health_new);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * The add button and the apply icon open the same application screen. requireNonNull throws if
     * the fragment is no longer attached to an activity.
     */
    @OnClick({R.id.add, R.id.apply})
    protected void add() {
        Intent intent = new Intent();
        intent.setClass(Objects.requireNonNull(getActivity()), HealthApplyActivity.class);
        ActivityUtils.startActivity(intent);
    }

    @OnClick(R.id.record)
    protected void record() {
        // The dot is hidden at once, before any server check; the next loadRedDot call sets it
        // again from the server flag.
        red.setVisibility(View.GONE);
        ActivityUtils.startActivity(ApplyRecordActivity.class);
    }

    //删除档案
    protected void deleteArchive(String id) {
        // On success the response string is ignored and only the archive list is reloaded, not the
        // red dot. On failure the list is left as it was.
        ApiManager.getInstance().getService().cancelArchive(id)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<String>() {
                    @Override
                    public void onNext(String o) {
                        onDeleted(o);
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showText(message);
                        }
                    }

                    public void onDeleted(String ignored) {
                        loadData();
                    }
                });
    }

    protected void loadRedDot() {
        // The server returns a Boolean flag; true shows the red dot and false hides it.
        ApiManager.getInstance().getService().findReadArchiveApplies()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<Boolean>() {
                    @Override
                    public void onNext(Boolean hasRedDot) {
                        showRedDot(hasRedDot);
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showText(message);
                        }
                    }

                    public void showRedDot(Boolean hasRedDot) {
                        if (hasRedDot) {
                            red.setVisibility(View.VISIBLE);
                        } else {
                            red.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onDetail(String id) {
        // Unlike the other row actions, this one uses the fragment's startActivity and passes the
        // id under the key "id" rather than "archiveId".
        Intent intent = new Intent(getActivity(), HealthDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void onData(String archiveId) {
        Intent intent = new Intent(getActivity(), HealthDataListActivity.class);
        intent.putExtra("archiveId", archiveId);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void onRecord(String id) {
        Intent intent = new Intent(getActivity(), CheckBodyListActivity.class);
        intent.putExtra("archiveId", id);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void onDoctorRecord(String id) {
        Intent intent = new Intent(getActivity(), SeeDoctorRecordListActivity.class);
        intent.putExtra("archiveId", id);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void onDelete(String id) {
        // The archive id is handed to the dialog as its content text; onConfirm then receives a
        // string and deletes the archive with that id.
        popupMenu.setContentText(id);
        popupMenu.show();
    }

    @Override
    public void onConfirm(String id) {
        deleteArchive(id);
    }

    /**
     * Cancelling sends no request and keeps the archive.
     */
    @Override
    public void onCancel() {

    }


}
