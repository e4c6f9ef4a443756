/*
 * Connects a CheckBodyFragment to its layout by filling its time, hospital and doctor TextViews
 * from a source view, and clears those fields again on unbind.
 */
package com.fennovel.oldman.health.bodycheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class CheckBodyFragment_ViewBinding implements Unbinder {
  private CheckBodyFragment target;

  @UiThread
  public CheckBodyFragment_ViewBinding(CheckBodyFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with an exception naming the field if the view is absent
    // from the layout or is not a TextView.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.hospital = Utils.findRequiredViewAsType(source, R.id.hospital, "field 'hospital'", TextView.class);
    target.doctor = Utils.findRequiredViewAsType(source, R.id.doctor, "field 'doctor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckBodyFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call reaches this
    // check and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.hospital = null;
    target.doctor = null;
  }
}
