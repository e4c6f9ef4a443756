/*
 * Looks up the bt_confirm button in a HealthRecordPickActivity's window, or in a given root, and
 * stores it in mButton; it throws if the button is absent or is not a Button. unbind clears the
 * stored activity before nulling the field, so a second call throws IllegalStateException.
 */
package com.fennovel.oldman.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class HealthRecordPickActivity_ViewBinding implements Unbinder {
  private HealthRecordPickActivity target;

  @UiThread
  public HealthRecordPickActivity_ViewBinding(HealthRecordPickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthRecordPickActivity_ViewBinding(HealthRecordPickActivity target, View source) {
    this.target = target;

    target.mButton = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'mButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthRecordPickActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButton = null;
  }
}
