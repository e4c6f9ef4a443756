/*
 * Finds the home layout and the loading view by id, stores them in the fragment's fields, and sets
 * both back to null on unbind. A lookup throws if the view is missing or of another type, and
 * unbinding twice throws.
 */
package com.fennovel.oldman.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;
import com.fennovel.view.LoadingView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mHomeLayout = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'mHomeLayout'", RelativeLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeLayout = null;
    target.mLoadingView = null;
  }
}
