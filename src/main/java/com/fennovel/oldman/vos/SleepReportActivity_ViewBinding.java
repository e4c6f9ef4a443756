/*
 * Connects SleepReportActivity's annotated fields and click handlers to views in a layout, and
 * undoes the connection on unbind. The constructor looks up each view by id and fails at once if a
 * required view is absent or of the wrong type. It then installs debouncing listeners that forward
 * title-bar, day, week and month clicks to the activity. It keeps the target and the four clicked
 * views so unbind can null the activity's fields and remove those listeners; a second unbind
 * throws.
 */
package com.fennovel.oldman.vos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;
import com.fennovel.oldman.widget.LocateCenterHorizontalView;

public class SleepReportActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the bindings as cleared.
   */
  private SleepReportActivity target;

  /**
   * Kept only so unbind can remove its click listener; the other three view fields serve the same
   * purpose.
   */
  private View titleBarLeftView;

  private View dayLayView;

  private View weekLayView;

  private View monLayView;

  @UiThread
  public SleepReportActivity_ViewBinding(SleepReportActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepReportActivity_ViewBinding(final SleepReportActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing or the view has the
    // wrong class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'mRecyclerView'", LocateCenterHorizontalView.class);
    target.dayNum = Utils.findRequiredViewAsType(source, R.id.dayNum, "field 'dayNum'", TextView.class);
    target.dayStr = Utils.findRequiredViewAsType(source, R.id.dayStr, "field 'dayStr'", TextView.class);
    target.weekNum = Utils.findRequiredViewAsType(source, R.id.weekNum, "field 'weekNum'", TextView.class);
    target.weekStr = Utils.findRequiredViewAsType(source, R.id.weekStr, "field 'weekStr'", TextView.class);
    target.monNum = Utils.findRequiredViewAsType(source, R.id.monNum, "field 'monNum'", TextView.class);
    target.monStr = Utils.findRequiredViewAsType(source, R.id.monStr, "field 'monStr'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.daysLay = Utils.findRequiredViewAsType(source, R.id.daysLay, "field 'daysLay'", RelativeLayout.class);
    target.weekMonthLay = Utils.findRequiredViewAsType(source, R.id.weekMonthLay, "field 'weekMonthLay'", RelativeLayout.class);
    target.num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", TextView.class);
    target.num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", TextView.class);
    target.num3 = Utils.findRequiredViewAsType(source, R.id.num3, "field 'num3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ctv_title_bar_left, "method 'finishClick'");
    titleBarLeftView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so rapid taps call finishClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dayLay, "method 'dayClick'");
    dayLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.weekLay, "method 'weekClick'");
    weekLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weekClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.monLay, "method 'monClick'");
    monLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepReportActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.dayNum = null;
    target.dayStr = null;
    target.weekNum = null;
    target.weekStr = null;
    target.monNum = null;
    target.monStr = null;
    target.time = null;
    target.result = null;
    target.value = null;
    target.daysLay = null;
    target.weekMonthLay = null;
    target.num1 = null;
    target.num2 = null;
    target.num3 = null;

    // Removing the listeners stops clicks from calling into a target that is being released.
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
    dayLayView.setOnClickListener(null);
    dayLayView = null;
    weekLayView.setOnClickListener(null);
    weekLayView = null;
    monLayView.setOnClickListener(null);
    monLayView = null;
  }
}
