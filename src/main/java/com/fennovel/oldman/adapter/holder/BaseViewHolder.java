/*
 * Base holder whose bind(M) does nothing, so each subclass overrides it to fill its views from one
 * item of type M.
 */
package com.fennovel.oldman.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

// ViewHolder基类
public class BaseViewHolder<M> extends RecyclerView.ViewHolder
{
    public BaseViewHolder(View itemView)
    {
        super(itemView);
    }

    public void bind(M item)
    {

    }
}
