/*
 * Callback interface whose one method receives an int position, a string id and a SwipeLayout.
 */
package com.fennovel.oldman.listener;

import com.daimajia.swipe.SwipeLayout;

public interface SwipeDeleteListener {
    void onDelete(int pos,String id, SwipeLayout v);

}
