/*
 * Callback interface whose one method receives a string, a boolean flag and an int.
 */
package com.fennovel.oldman.listener;

public interface CheckListener {
    void check(String str,boolean isCheck,int num);
}
