/*
 * Single-method callback interface that receives one string argument and returns nothing.
 */
package com.fennovel.oldman.listener;

public interface SelectListener {
    void onItemSelected(String str);
}
