/*
 * Callback for a single tag tap, giving the layout, view and position.
 */
package com.fennovel.oldman.widget;

import android.view.View;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
