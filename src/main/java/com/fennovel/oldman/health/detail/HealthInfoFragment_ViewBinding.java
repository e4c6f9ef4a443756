/*
 * Binds the eight RelativeLayout fields of HealthInfoFragment to views under a given root view,
 * and clears them again. The constructor looks up each id and assigns the view to its field.
 * unbind nulls all eight fields and the stored target, so the same binder can only be unbound
 * once.
 */
package com.fennovel.oldman.health.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class HealthInfoFragment_ViewBinding implements Unbinder {
  private HealthInfoFragment target;

  @UiThread
  public HealthInfoFragment_ViewBinding(HealthInfoFragment target, View source) {
    this.target = target;

    // Every lookup is required: ButterKnife throws if the id is missing or the view has another
    // type, rather than leaving the field null. The quoted field name appears in the error
    // message.
    target.smokeLay = Utils.findRequiredViewAsType(source, R.id.smokeLay, "field 'smokeLay'", RelativeLayout.class);
    target.smokeStLay = Utils.findRequiredViewAsType(source, R.id.smokeStLay, "field 'smokeStLay'", RelativeLayout.class);
    target.smokeEvLay = Utils.findRequiredViewAsType(source, R.id.smokeEvLay, "field 'smokeEvLay'", RelativeLayout.class);
    target.isSmokeLay = Utils.findRequiredViewAsType(source, R.id.isSmokeLay, "field 'isSmokeLay'", RelativeLayout.class);
    target.drinkStLay = Utils.findRequiredViewAsType(source, R.id.drinkStLay, "field 'drinkStLay'", RelativeLayout.class);
    target.drinkEvLay = Utils.findRequiredViewAsType(source, R.id.drinkEvLay, "field 'drinkEvLay'", RelativeLayout.class);
    target.isDrinkStLay = Utils.findRequiredViewAsType(source, R.id.isDrinkStLay, "field 'isDrinkStLay'", RelativeLayout.class);
    target.drinkLay = Utils.findRequiredViewAsType(source, R.id.drinkLay, "field 'drinkLay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthInfoFragment target = this.target;
    // this.target is cleared before the fields, so unbind works once only; a second call hits this
    // check and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smokeLay = null;
    target.smokeStLay = null;
    target.smokeEvLay = null;
    target.isSmokeLay = null;
    target.drinkStLay = null;
    target.drinkEvLay = null;
    target.isDrinkStLay = null;
    target.drinkLay = null;
  }
}
