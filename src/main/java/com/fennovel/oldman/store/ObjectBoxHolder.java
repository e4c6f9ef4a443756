/*
 * Holds the one BoxStore from which the store classes open their boxes; init must run before any
 * getInstance, since getStore returns null until then.
 */
package com.fennovel.oldman.store;

import android.content.Context;

import com.fennovel.oldman.entity.MyObjectBox;

import io.objectbox.BoxStore;

public class ObjectBoxHolder {

  private static BoxStore store;

  public static void init(Context context) {
    store = MyObjectBox.builder().androidContext(context.getApplicationContext()).build();
  }

  public static BoxStore getStore() {
    return store;
  }
}
