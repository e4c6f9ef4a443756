/*
 * Binds the empty fragment's refresh layout and container by id into its fields and clears them on
 * unbind. A missing id or a view of the wrong type throws at bind time with the field name in the
 * message; a second unbind throws IllegalStateException.
 */
package com.fennovel.oldman.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class HomeEmptyFragment_ViewBinding implements Unbinder {
  private HomeEmptyFragment target;

  @UiThread
  public HomeEmptyFragment_ViewBinding(HomeEmptyFragment target, View source) {
    this.target = target;

    target.refreshlLayout = Utils.findRequiredViewAsType(source, R.id.refreshlLayout, "field 'refreshlLayout'", SwipeRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeEmptyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.refreshlLayout = null;
    target.mEmptyLayout = null;
  }
}
