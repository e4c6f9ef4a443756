package com.fennovel.common.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Click on a whole item; position is the data position.
 */
public interface OnItemChildClickListener2 {
    void onRVItemClick(ViewGroup parent, View itemView, int position);
}
