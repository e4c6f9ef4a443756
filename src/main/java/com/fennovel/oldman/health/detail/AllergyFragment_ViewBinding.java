/*
 * Attaches AllergyFragment's flowTagLayout field to the view with id flowTag inside the given
 * root, and clears it again on unbind. findRequiredViewAsType fails at bind time if that view is
 * missing or has another type.
 */
package com.fennovel.oldman.health.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;
import com.fennovel.oldman.widget.FlowTagLayout;

public class AllergyFragment_ViewBinding implements Unbinder {
  private AllergyFragment target;

  @UiThread
  public AllergyFragment_ViewBinding(AllergyFragment target, View source) {
    this.target = target;

    target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.flowTag, "field 'flowTagLayout'", FlowTagLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllergyFragment target = this.target;
    // A second unbind is an error, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowTagLayout = null;
  }
}
