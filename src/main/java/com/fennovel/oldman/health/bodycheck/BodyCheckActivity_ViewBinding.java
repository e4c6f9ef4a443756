/*
 * Binds BodyCheckActivity's tab bar and view pager from either the window's decor view or a
 * supplied view. unbind clears both fields, and a second unbind throws.
 */
package com.fennovel.oldman.health.bodycheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class BodyCheckActivity_ViewBinding implements Unbinder {
  private BodyCheckActivity target;

  @UiThread
  public BodyCheckActivity_ViewBinding(BodyCheckActivity target) {
    // Defaults the search root to the whole window, so ids anywhere in the activity are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BodyCheckActivity_ViewBinding(BodyCheckActivity target, View source) {
    this.target = target;

    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tabLay, "field 'tableLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BodyCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks the binding cleared; the next unbind then throws.
    this.target = null;

    target.tableLayout = null;
    target.viewPager = null;
  }
}
