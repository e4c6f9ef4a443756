/*
 * Finds the two message TextViews and the button of an ErrorLayout by id, assigns them to its
 * fields, and sets them back to null on unbind. A missing or mistyped view makes the constructor
 * throw with the field's name. A second unbind throws because target is already null.
 */
package com.fennovel.oldman.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class ErrorLayout_ViewBinding implements Unbinder {
  private ErrorLayout target;

  @UiThread
  public ErrorLayout_ViewBinding(ErrorLayout target) {
    // Uses the layout itself as the root for the lookups.
    this(target, target);
  }

  @UiThread
  public ErrorLayout_ViewBinding(ErrorLayout target, View source) {
    this.target = target;

    target.mError01 = Utils.findRequiredViewAsType(source, R.id.error_01, "field 'mError01'", TextView.class);
    target.mError02 = Utils.findRequiredViewAsType(source, R.id.error_02, "field 'mError02'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'add'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mError01 = null;
    target.mError02 = null;
    target.add = null;
  }
}
