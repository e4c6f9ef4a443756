/*
 * Base screen for activities that show one XRecyclerView list. initData finds the list in
 * layout_base_list, asks subclasses for the layout manager, adapter and optional decoration, and
 * wires them together. initView then sends adapter clicks and the list's refresh and load-more
 * callbacks to overridable hooks. initView reads fields that initData sets, so initData must run
 * first. Every hook does nothing by default, while pull refresh, load more and the state view are
 * all on by default.
 */
package com.fennovel.common.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.fennovel.common.R;
import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.OnItemChildCheckedChangeListener;
import com.fennovel.common.widget.refreshrecyclerview.XRecyclerView;

public abstract class BaseListActivity<Adapter extends BaseRecyclerViewAdapter> extends BaseActivity implements XRecyclerView.LoadingListener {

    protected XRecyclerView recyclerView;

    protected RecyclerView.LayoutManager layoutManager;

    protected Adapter adapter;

    @Override
    protected int getLayoutId2() {
        return R.layout.layout_base_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.x_recycler_view);
        layoutManager = createLayoutManager();
        adapter = createListAdapter();

        recyclerView.setLayoutManager(layoutManager);
        // Both flags are read once here, so changing what the overrides return after this point
        // does not change an already wired list.
        recyclerView.setLoadingMoreEnabled(isLoadingMoreEnabled());
        recyclerView.setPullRefreshEnabled(isPullRefreshEnabled());
        // createItemDecoration is called twice, so an override should return the same decoration
        // both times.
        if (createItemDecoration() != null) {
            recyclerView.addItemDecoration(createItemDecoration());
        }
        recyclerView.setAdapter(adapter);
        // Runs last, so subclasses may already use recyclerView, layoutManager and adapter here.
        initData2(savedInstanceState);
    }

    protected abstract Adapter createListAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    @Override
    protected void initEvents(Bundle savedInstanceState) {
    }

    protected void afterBindEvents() {

    }

    protected boolean isLoadingMoreEnabled() {
        return true;
    }

    protected boolean isPullRefreshEnabled() {
        return true;
    }

    /**
     * Returning null skips adding any decoration.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    protected void onRetry2() {
    }

    @Override
    protected void initView() {
        adapter.setItemClickListener(this::onListItemClick);
        adapter.setChildClickListener(this::onListItemChildClick);
        adapter.setChildLongClickListener(this::onItemChildLongClick);
        adapter.setChildCheckedListener((OnItemChildCheckedChangeListener)this::onItemChildCheckedChanged);
        // The activity receives onRefresh and onLoadMore, which here only log or do nothing, so
        // subclasses override them to load data.
        recyclerView.setLoadingListener(this);
        afterBindEvents();
    }

    protected void onItemChildCheckedChanged(ViewGroup parent, CompoundButton buttonView, int position, boolean isChecked) {

    }

    protected void onListItemChildClick(ViewGroup parent, View view, final int position) {
        
    }

    protected void onListItemClick(ViewGroup parent, View view, int position) {

    }

    /**
     * Returns false by default, matching Android's convention that the long click is not consumed.
     */
    protected boolean onItemChildLongClick(ViewGroup parent, View view, int position) {
        return false;
    }

    @Override
    public void onRefresh() {
        Log.e("lzx","=");

    }

    @Override
    public void onLoadMore() {

    }

    protected void initData2(Bundle savedInstanceState) {
    }

    @Override
    protected boolean useStateView() {
        return true;
    }
}
