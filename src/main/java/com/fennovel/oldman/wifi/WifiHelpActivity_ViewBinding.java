/*
 * Looks up the ImageView with id img and stores it in WifiHelpActivity's wifi field, then clears
 * the field on unbind, which is allowed once.
 */
package com.fennovel.oldman.wifi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class WifiHelpActivity_ViewBinding implements Unbinder {
  private WifiHelpActivity target;

  @UiThread
  public WifiHelpActivity_ViewBinding(WifiHelpActivity target) {
    // Without a root view, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiHelpActivity_ViewBinding(WifiHelpActivity target, View source) {
    this.target = target;

    target.wifi = Utils.findRequiredViewAsType(source, R.id.img, "field 'wifi'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiHelpActivity target = this.target;
    // target is cleared before the field, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifi = null;
  }
}
