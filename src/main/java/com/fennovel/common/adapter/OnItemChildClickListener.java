package com.fennovel.common.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemChildClickListener {
    void onItemChildClick(ViewGroup parent, View childView, int position);
}
