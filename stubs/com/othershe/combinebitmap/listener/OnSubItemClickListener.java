// Stand-in for CombineBitmap (com.othershe.combinebitmap, unserved): told which of the combined
// images was tapped.
package com.othershe.combinebitmap.listener;

public interface OnSubItemClickListener {

    void onSubItemClick(int index);
}
