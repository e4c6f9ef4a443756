/*
 * Attaches HealthDetailActivity's tableLayout and viewPager fields to the views with ids tabLay
 * and vp_content, and sets them to null on unbind. The one-argument constructor searches from the
 * window's decor view. findRequiredViewAsType fails at bind time if either view is missing or has
 * the wrong type.
 */
package com.fennovel.oldman.health.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class HealthDetailActivity_ViewBinding implements Unbinder {
  private HealthDetailActivity target;

  @UiThread
  public HealthDetailActivity_ViewBinding(HealthDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthDetailActivity_ViewBinding(HealthDetailActivity target, View source) {
    this.target = target;

    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tabLay, "field 'tableLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthDetailActivity target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableLayout = null;
    target.viewPager = null;
  }
}
