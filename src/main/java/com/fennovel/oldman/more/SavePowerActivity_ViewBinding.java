package com.fennovel.oldman.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

/**
 * Binds SavePowerActivity's single switch. The lookup throws if swich_close is missing from the
 * layout.
 */
public class SavePowerActivity_ViewBinding implements Unbinder {
  private SavePowerActivity target;

  @UiThread
  public SavePowerActivity_ViewBinding(SavePowerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SavePowerActivity_ViewBinding(SavePowerActivity target, View source) {
    this.target = target;

    target.swich_close = Utils.findRequiredViewAsType(source, R.id.swich_close, "field 'swich_close'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavePowerActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swich_close = null;
  }
}
