/*
 * Binds DeviceShareAddActivity's views. It finds the phone field and the relation label by id,
 * assigns them to the activity's fields, and sends clicks on both the label and its layout to
 * gxClick. The listeners are debounced, so a burst of taps produces one call. unbind clears the
 * activity fields and detaches both listeners; a second unbind throws IllegalStateException
 * because target is already null.
 */
package com.fennovel.oldman.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class DeviceShareAddActivity_ViewBinding implements Unbinder {
  private DeviceShareAddActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View gxView;

  private View gxLayoutView;

  @UiThread
  public DeviceShareAddActivity_ViewBinding(DeviceShareAddActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceShareAddActivity_ViewBinding(final DeviceShareAddActivity target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    // findRequiredView throws when the id is absent, and the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.gx, "field 'gx' and method 'gxClick'");
    target.gx = Utils.castView(view, R.id.gx, "field 'gx'", TextView.class);
    gxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gx_layout, "method 'gxClick'");
    gxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gxClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceShareAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.gx = null;

    gxView.setOnClickListener(null);
    gxView = null;
    gxLayoutView.setOnClickListener(null);
    gxLayoutView = null;
  }
}
