package com.fennovel.common.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Looks up the views of one item once and caches them by id. It also keeps the child listeners
 * the adapter hands over when the holder is created.
 */
public class ViewHelper {

    private final SparseArray<View> views = new SparseArray<>();

    protected RecyclerView recyclerView;

    protected BaseRecyclerViewHolder holder;

    protected OnItemChildClickListener childClickListener;
    protected OnItemChildLongClickListener childLongClickListener;
    protected OnItemChildCheckedChangeListener childCheckedChangeListener;
    protected OnItemChildSelectedListener childSelectedListener;

    public ViewHelper(RecyclerView recyclerView, BaseRecyclerViewHolder holder) {
        this.recyclerView = recyclerView;
        this.holder = holder;
    }

    /**
     * Unchecked cast: a wrong type throws ClassCastException at the caller; an unknown id returns
     * null.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = holder.itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public TextView getTextView(@IdRes int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(@IdRes int viewId) {
        return getView(viewId);
    }

    public ViewHelper setText(@IdRes int viewId, CharSequence text) {
        getTextView(viewId).setText(text);
        return this;
    }

    public ViewHelper setText(@IdRes int viewId, @StringRes int textResId) {
        getTextView(viewId).setText(textResId);
        return this;
    }

    public ViewHelper setImageDrawable(@IdRes int viewId, Drawable drawable) {
        getImageView(viewId).setImageDrawable(drawable);
        return this;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        childLongClickListener = listener;
    }

    public void setOnItemChildCheckedChangeListener(OnItemChildCheckedChangeListener listener) {
        childCheckedChangeListener = listener;
    }

    public void setOnItemChildSelectedListener(OnItemChildSelectedListener listener) {
        childSelectedListener = listener;
    }
}
