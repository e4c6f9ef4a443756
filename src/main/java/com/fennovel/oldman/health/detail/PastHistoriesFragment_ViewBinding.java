/*
 * Binds the view with id radio_group to PastHistoriesFragment.mRadioGroup, and throws if the view
 * is missing or is not a RadioGroup. unbind nulls the field and the target, so a second unbind
 * throws IllegalStateException.
 */
package com.fennovel.oldman.health.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class PastHistoriesFragment_ViewBinding implements Unbinder {
  private PastHistoriesFragment target;

  @UiThread
  public PastHistoriesFragment_ViewBinding(PastHistoriesFragment target, View source) {
    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastHistoriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
  }
}
