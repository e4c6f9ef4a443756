/*
 * Attaches WifiConnectActivity's progress text, connecting panel, success and failure panels and
 * spinner image to its fields. Each view is looked up by id under a root view. unbind releases
 * them again, and each binding object can be unbound only once.
 */
package com.fennovel.oldman.wifi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class WifiConnectActivity_ViewBinding implements Unbinder {
  private WifiConnectActivity target;

  @UiThread
  public WifiConnectActivity_ViewBinding(WifiConnectActivity target) {
    // With no root given, the lookup starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiConnectActivity_ViewBinding(WifiConnectActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name when the layout lacks the id or holds a view of a
    // different class, so renaming an id in the layout breaks this constructor.
    target.tv_processValue = Utils.findRequiredViewAsType(source, R.id.tv_processValue, "field 'tv_processValue'", TextView.class);
    target.lin_connect = Utils.findRequiredViewAsType(source, R.id.lin_connect, "field 'lin_connect'", LinearLayout.class);
    target.rl_success = Utils.findRequiredViewAsType(source, R.id.rl_success, "field 'rl_success'", RelativeLayout.class);
    target.rl_fail = Utils.findRequiredViewAsType(source, R.id.rl_fail, "field 'rl_fail'", RelativeLayout.class);
    target.img_process = Utils.findRequiredViewAsType(source, R.id.img_process, "field 'img_process'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiConnectActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views.
    target.tv_processValue = null;
    target.lin_connect = null;
    target.rl_success = null;
    target.rl_fail = null;
    target.img_process = null;
  }
}
