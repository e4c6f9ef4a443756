/*
 * Adds swipe-to-reveal rows to BaseRecyclerViewAdapter by pairing it with a
 * SwipeItemRecyclerMangerImpl. Every open, close and mode call goes straight to that manager,
 * which keeps track of which rows are open. Each bind first fills the row through convert and then
 * hands the row view and its position to the manager.
 */
package com.fennovel.common.adapter;

import android.support.v7.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemMangerImpl;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.List;

/**
 * 侧滑菜单
 */
public abstract class BaseRecyclerViewSwipeAdapter<M> extends BaseRecyclerViewAdapter<M> implements SwipeAdapterInterface, SwipeItemMangerInterface {
    /**
     * Created as the object is built, so the manager is ready before any holder is bound.
     */
    public SwipeItemMangerImpl swipeManager = new SwipeItemRecyclerMangerImpl(this);

    @Override
    public void closeItem(int i) {
        swipeManager.closeItem(i);
    }

    @Override
    public void openItem(int i) {
        swipeManager.openItem(i);
    }

    @Override
    public void removeShownLayouts(SwipeLayout swipeLayout) {
        swipeManager.removeShownLayouts(swipeLayout);
    }

    @Override
    public void closeAllExcept(SwipeLayout swipeLayout) {
        swipeManager.closeAllExcept(swipeLayout);
    }

    @Override
    public void closeAllItems() {
        swipeManager.closeAllItems();
    }

    @Override
    public List<Integer> getOpenItems() {
        return swipeManager.getOpenItems();
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return swipeManager.getOpenLayouts();
    }

    @Override
    public boolean isOpen(int position) {
        return swipeManager.isOpen(position);
    }

    @Override
    public Attributes.Mode getMode() {
        return swipeManager.getMode();
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        swipeManager.setMode(mode);
    }

    /**
     * Dispatches to the overridden bindItem below, so every bind also reaches the swipe manager.
     */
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

    public BaseRecyclerViewSwipeAdapter(RecyclerView recyclerView, List<M> data) {
        super(recyclerView, data);
    }

    /**
     * The manager is bound after convert so it sees the row's views as convert left them.
     */
    @Override
    public void bindItem(BaseRecyclerViewHolder viewHolder, int position) {
        super.bindItem(viewHolder, position);
        swipeManager.bindView(viewHolder.itemView,position);
    }
}
