/*
 * Callback interface whose one method receives a string and a SwipeLayout from the swipe library.
 */
package com.fennovel.oldman.listener;

import com.daimajia.swipe.SwipeLayout;

public interface DeleteListener {
    void onDelete(String str, SwipeLayout view);
}
