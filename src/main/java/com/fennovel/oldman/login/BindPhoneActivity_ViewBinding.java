/*
 * Connects BindPhoneActivity's two @BindView fields to views found by id, failing if either id is
 * missing or holds a view of the wrong type. unbind nulls both fields and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.fennovel.oldman.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;
import com.fennovel.oldman.widget.CommonInputPartLayout;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // This constructor searches the activity's whole window, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    target.mInputPartLayout = Utils.findRequiredViewAsType(source, R.id.input_part_layout, "field 'mInputPartLayout'", CommonInputPartLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputPartLayout = null;
    target.head = null;
  }
}
