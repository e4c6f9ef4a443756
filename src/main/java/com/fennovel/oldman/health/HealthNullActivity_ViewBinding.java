/*
 * Wires the bt_confirm view of a HealthNullActivity to its go method and removes that wiring on
 * unbind. The view is kept in a field only so that unbind can detach the listener later. The
 * target is cleared first, so calling unbind twice throws IllegalStateException.
 */
package com.fennovel.oldman.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class HealthNullActivity_ViewBinding implements Unbinder {
  private HealthNullActivity target;

  private View viewBtConfirm;

  @UiThread
  public HealthNullActivity_ViewBinding(HealthNullActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthNullActivity_ViewBinding(final HealthNullActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'go'");
    viewBtConfirm = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap does not run go twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtConfirm.setOnClickListener(null);
    viewBtConfirm = null;
  }
}
