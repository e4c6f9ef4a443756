/*
 * Holds one row for BaseRecyclerViewAdapter and turns clicks and long clicks on the row's root
 * view into item callbacks that carry a data position. The adapter hands in the item listeners at
 * creation, and the ViewHelper made here takes the per-child listeners. Positions are corrected
 * for the adapter's header count so that callers receive indexes into the adapter's data.
 */
package com.fennovel.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
    protected RecyclerView recyclerView;

    protected BaseRecyclerViewAdapter adapter;

    protected OnItemChildClickListener2 itemClickListener;

    protected OnItemLongClickListener itemLongClickListener;

    protected ViewHelper helper;

    protected Context context;

    public BaseRecyclerViewHolder(BaseRecyclerViewAdapter adapter, RecyclerView recyclerView, View containerView, OnItemChildClickListener2 itemClickListener, OnItemLongClickListener itemLongClickListener) {
        super(containerView);
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.context = this.recyclerView.getContext();
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
        // Click and long-click handlers are attached to the root view once here, and they read the
        // listener fields when an event fires.
        containerView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Reports only clicks whose view id matches the row's root view.
                if (v.getId() == BaseRecyclerViewHolder.this.itemView.getId() && BaseRecyclerViewHolder.this.itemClickListener != null) {
                    BaseRecyclerViewHolder.this.itemClickListener.onRVItemClick(BaseRecyclerViewHolder.this.recyclerView, v, BaseRecyclerViewHolder.this.getItemPosition());
                }
            }
        });
        containerView.setOnLongClickListener(this);
        // The helper is created last, after recyclerView and the listeners are set.
        helper = new ViewHelper(this.recyclerView, this);
    }

    public ViewHelper getHelper() {
        return helper;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns the listener's answer on whether the long click was consumed; false lets other
        // handling run.
        if (v.getId() == itemView.getId() && itemLongClickListener != null) {
            return itemLongClickListener.onRVItemLongClick(recyclerView, v, getItemPosition());
        } else {
            return false;
        }
    }

    /**
     * Position of this item in the adapter's data, excluding header views.
     */
    public int getItemPosition() {
        // With 2 headers, adapter position 5 maps to data position 3; without headers the adapter
        // position is used as is.
        if (adapter.getHeaderCount() > 0) {
            return getAdapterPosition() - adapter.getHeaderCount();
        } else {
            return getAdapterPosition();
        }
    }

}
