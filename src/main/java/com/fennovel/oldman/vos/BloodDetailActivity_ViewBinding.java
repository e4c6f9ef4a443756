/*
 * Connects BloodDetailActivity's annotated view fields to the views of its layout and later clears
 * them. The one-argument constructor searches from the window's decor view, so the layout must
 * already be set; each lookup needs the id to be present with the stated type and fails otherwise.
 * unbind nulls the same eight fields.
 */
package com.fennovel.oldman.vos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class BloodDetailActivity_ViewBinding implements Unbinder {
  private BloodDetailActivity target;

  @UiThread
  public BloodDetailActivity_ViewBinding(BloodDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodDetailActivity_ViewBinding(BloodDetailActivity target, View source) {
    this.target = target;

    target.refreshlLayout = Utils.findRequiredViewAsType(source, R.id.refreshlLayout, "field 'refreshlLayout'", SwipeRefreshLayout.class);
    target.topLay = Utils.findRequiredViewAsType(source, R.id.topLay, "field 'topLay'", RelativeLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.vosImg = Utils.findRequiredViewAsType(source, R.id.vosImg, "field 'vosImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodDetailActivity target = this.target;
    // Clearing target before the fields means a second unbind finds it null and throws, so each
    // binding is unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshlLayout = null;
    target.topLay = null;
    target.time = null;
    target.value = null;
    target.unit = null;
    target.note = null;
    target.tv_nodata = null;
    target.vosImg = null;
  }
}
