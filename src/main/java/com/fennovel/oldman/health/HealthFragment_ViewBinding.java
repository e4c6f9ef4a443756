/*
 * Connects HealthFragment's annotated fields and click methods to the views inside a given root
 * view, and undoes this in unbind. The constructor looks up each id with Butterknife's required
 * lookups, which throw when the id is absent, and stores views in the fragment's fields. Clicks on
 * apply and add both call add(), and a click on record calls record(); each goes through a
 * DebouncingOnClickListener. unbind nulls the fragment fields, removes the three listeners and
 * works only once per binding.
 */
package com.fennovel.oldman.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class HealthFragment_ViewBinding implements Unbinder {
  private HealthFragment target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners later.
   */
  private View applyView;

  private View addView;

  private View recordView;

  @UiThread
  public HealthFragment_ViewBinding(final HealthFragment target, View source) {
    this.target = target;

    View view;
    target.red = Utils.findRequiredView(source, R.id.red, "field 'red'");
    target.emtyLay = Utils.findRequiredViewAsType(source, R.id.emtyLay, "field 'emtyLay'", LinearLayout.class);
    target.topLay = Utils.findRequiredViewAsType(source, R.id.topLay, "field 'topLay'", RelativeLayout.class);
    // apply is both a bound field and a click target, so it is looked up once, then cast for the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'add'");
    target.apply = Utils.castView(view, R.id.apply, "field 'apply'", ImageView.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SwipeRefreshLayout.class);
    // add and record have click handlers only; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "method 'record'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.record();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthFragment target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.red = null;
    target.emtyLay = null;
    target.topLay = null;
    target.apply = null;
    target.scrollView = null;
    target.swipe_layout = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer reference it.
    applyView.setOnClickListener(null);
    applyView = null;
    addView.setOnClickListener(null);
    addView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
