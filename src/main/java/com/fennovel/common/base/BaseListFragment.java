/*
 * Base fragment for an XRecyclerView list in which every load path funnels into one abstract
 * loadData: the first load, pull refresh, load more and reload all call it. initView finds the
 * list in the inflated view, applies the refresh flags, and creates and attaches the adapter and
 * layout manager. bindEvents then registers the fragment itself as the loading, item click,
 * checked and child click listener. bindEvents reads recyclerView and adapter, so initView must
 * have run first.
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
import com.fennovel.common.adapter.OnItemChildClickListener;
import com.fennovel.common.adapter.OnItemChildClickListener2;
import com.fennovel.common.widget.refreshrecyclerview.XRecyclerView;

import java.util.Objects;

public abstract class BaseListFragment<Adapter extends BaseRecyclerViewAdapter> extends BaseFragment implements
        OnItemChildCheckedChangeListener,
        OnItemChildClickListener,
        OnItemChildClickListener2,
        XRecyclerView.LoadingListener {

    protected XRecyclerView recyclerView;

    protected Adapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // requireNonNull makes a missing root view fail here with a NullPointerException instead
        // of failing inside findView.
        recyclerView = findView(Objects.requireNonNull(getView()), R.id.x_recycler_view);
        recyclerView.setPullRefreshEnabled(isPullRefreshEnabled());
        recyclerView.setLoadingMoreEnabled(isLoadingMoreEnabled());
        // Adapter is created after the refresh flags are set and before setAdapter; BaseFragment
        // calls initData right after this, when the list is fully wired.
        adapter = createAdapter();
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter);
        // Called twice, so an override should return the same decoration both times.
        if (getItemDecoration() != null) {
            recyclerView.addItemDecoration(getItemDecoration());
        }
    }

    @Override
    protected void bindEvents() {
        // The fragment implements these listener interfaces, so each callback lands in the
        // overridable methods below.
        recyclerView.setLoadingListener(this);
        adapter.setItemClickListener(this);
        adapter.setChildCheckedListener(this);
        adapter.setChildClickListener(this);
        afterBindEvents();
    }

    protected abstract void loadData();

    protected abstract Adapter createAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected void afterBindEvents() {}

    @Override
    protected void onCreateLoad(Bundle savedInstanceState) {
        loadData();
    }

    /**
     * loadData takes no argument, so a subclass that pages must keep its own page state to tell a
     * refresh from a next-page load.
     */
    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onRefresh() {
        Log.e("lzx", "onLoadMore=");
        loadData();
    }

    @Override
    protected void onReload() {
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    protected boolean isLoadingMoreEnabled() {
        return true;
    }

    protected boolean isPullRefreshEnabled() {
        return true;
    }

    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public void onItemChildClick(ViewGroup view, View childView, int position) {

    }

    @Override
    public void onItemChildCheckedChanged(ViewGroup view, CompoundButton buttonView, int position, boolean isChecked) {

    }

    @Override
    public void onRVItemClick(ViewGroup parent, View view, int position) {

    }
}
