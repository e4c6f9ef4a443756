package com.fennovel.common.adapter;

import android.support.v7.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.List;

/**
 * 侧滑菜单
 */
public abstract class BaseRecyclerViewSwipeAdapter<M> extends BaseRecyclerViewAdapter implements com.daimajia.swipe.b.a, com.daimajia.swipe.b.b {
    /**
     * Every swipe interface method below forwards its arguments unchanged to this manager, which
     * is built around this adapter.
     */
    public com.daimajia.swipe.a.b swipeManager = new com.daimajia.swipe.a.c(this);

    @Override
    public void b(int i) {
        swipeManager.b(i);
    }

    @Override
    public void a(int i) {
        swipeManager.a(i);
    }

    @Override
    public void b(SwipeLayout swipeLayout) {
        swipeManager.b(swipeLayout);
    }

    @Override
    public void a(SwipeLayout swipeLayout) {
        swipeManager.a(swipeLayout);
    }

    @Override
    public void a() {
        swipeManager.a();
    }

    @Override
    public List<Integer> b() {
        return swipeManager.b();
    }

    @Override
    public List<SwipeLayout> c() {
        return swipeManager.c();
    }

    @Override
    public boolean c(int position) {
        return swipeManager.c(position);
    }

    @Override
    public Attributes.Mode d() {
        return swipeManager.d();
    }

    @Override
    public void a(Attributes.Mode mode) {
        swipeManager.a(mode);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((BaseRecyclerViewHolder) viewHolder, position);
    }

    public BaseRecyclerViewSwipeAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public BaseRecyclerViewSwipeAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    /**
     * The parent is extended as a raw type, so M does not type the inherited data list or getItem.
     */
    public BaseRecyclerViewSwipeAdapter(RecyclerView recyclerView, List data) {
        super(recyclerView, data);
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder viewHolder, int position) {
        // convert runs first, and the manager then gets the bound item view with the same
        // position.
        super.bindItem(viewHolder, position);
        swipeManager.c(viewHolder.itemView,position);
    }
}
