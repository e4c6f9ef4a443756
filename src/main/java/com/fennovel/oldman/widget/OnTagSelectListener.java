/*
 * Callback that reports the positions of the currently selected tags.
 */
package com.fennovel.oldman.widget;

import java.util.List;

public interface OnTagSelectListener {
    void onItemsSelected(FlowTagLayout parent, List<Integer> selectedList);
}
