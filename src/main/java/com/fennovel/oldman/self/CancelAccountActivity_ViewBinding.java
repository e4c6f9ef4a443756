/*
 * Binds CancelAccountActivity's single input layout field from the root view and sets it back to
 * null on unbind.
 */
package com.fennovel.oldman.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;
import com.fennovel.oldman.widget.CommonInputPartLayout;

public class CancelAccountActivity_ViewBinding implements Unbinder {
  private CancelAccountActivity target;

  @UiThread
  public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelAccountActivity_ViewBinding(CancelAccountActivity target, View source) {
    this.target = target;

    // Throws if input_part_layout is missing or is not a CommonInputPartLayout.
    target.mInputPartLayout = Utils.findRequiredViewAsType(source, R.id.input_part_layout, "field 'mInputPartLayout'", CommonInputPartLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelAccountActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputPartLayout = null;
  }
}
