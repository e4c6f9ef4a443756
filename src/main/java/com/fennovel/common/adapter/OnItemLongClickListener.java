package com.fennovel.common.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Long click on a whole item; returning true consumes it.
 */
public interface OnItemLongClickListener {
    boolean onRVItemLongClick(ViewGroup parent, View itemView, int position);
}
