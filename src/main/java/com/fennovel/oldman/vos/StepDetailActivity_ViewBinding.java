/*
 * Connects StepDetailActivity's annotated fields and its settingClick method to views in the
 * activity's layout. The constructor looks up each view by ID and assigns it, and unbind clears
 * the fields again. When no source view is given, the lookup starts from the window's decor view.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class StepDetailActivity_ViewBinding implements Unbinder {
  private StepDetailActivity target;

  private View settingView;

  @UiThread
  public StepDetailActivity_ViewBinding(StepDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StepDetailActivity_ViewBinding(final StepDetailActivity target, View source) {
    // Each lookup throws if its ID is missing or the view has the wrong type, so a layout change
    // that drops one of these IDs breaks binding.
    this.target = target;

    View view;
    target.refreshlLayout = Utils.findRequiredViewAsType(source, R.id.refreshlLayout, "field 'refreshlLayout'", SwipeRefreshLayout.class);
    target.topLay = Utils.findRequiredViewAsType(source, R.id.topLay, "field 'topLay'", RelativeLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.values, "field 'value'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
    target.vosImg = Utils.findRequiredViewAsType(source, R.id.vosImg, "field 'vosImg'", ImageView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.goal = Utils.findRequiredViewAsType(source, R.id.goal, "field 'goal'", TextView.class);
    target.goalNum = Utils.findRequiredViewAsType(source, R.id.goalNum, "field 'goalNum'", TextView.class);
    target.online = Utils.findRequiredViewAsType(source, R.id.online, "field 'online'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting, "method 'settingClick'");
    // Kept so unbind can remove the listener. The debouncing listener drops a click that comes too
    // quickly after the previous one.
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StepDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshlLayout = null;
    target.topLay = null;
    target.time = null;
    target.value = null;
    target.unit = null;
    target.note = null;
    target.vosImg = null;
    target.noData = null;
    target.goal = null;
    target.goalNum = null;
    target.online = null;

    // Detaching the listener stops taps on the setting view from reaching the activity after
    // unbinding.
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
