/*
 * Connects StepReportActivity's annotated fields and click methods to its layout. The constructor
 * finds each view by ID, assigns it to the activity, and attaches click listeners for the back
 * button and the day, week and month tabs. unbind undoes this by nulling the fields and removing
 * the four listeners. When no source view is given, the lookup starts from the window's decor
 * view.
 */
package com.fennovel.oldman.vos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;
import com.fennovel.oldman.widget.LocateCenterHorizontalView;

public class StepReportActivity_ViewBinding implements Unbinder {
  private StepReportActivity target;

  /**
   * The four click targets are kept so unbind can detach their listeners.
   */
  private View finishView;

  private View dayLayView;

  private View weekLayView;

  private View monLayView;

  @UiThread
  public StepReportActivity_ViewBinding(StepReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StepReportActivity_ViewBinding(final StepReportActivity target, View source) {
    // Each lookup throws if its ID is missing or the view is not of the given type, so every bound
    // ID must exist in the layout the activity inflates.
    this.target = target;

    View view;
    // x_recycler_view must be a LocateCenterHorizontalView, because the activity calls its
    // center-selection methods.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'mRecyclerView'", LocateCenterHorizontalView.class);
    target.dayNum = Utils.findRequiredViewAsType(source, R.id.dayNum, "field 'dayNum'", TextView.class);
    target.dayStr = Utils.findRequiredViewAsType(source, R.id.dayStr, "field 'dayStr'", TextView.class);
    target.weekNum = Utils.findRequiredViewAsType(source, R.id.weekNum, "field 'weekNum'", TextView.class);
    target.weekStr = Utils.findRequiredViewAsType(source, R.id.weekStr, "field 'weekStr'", TextView.class);
    target.monNum = Utils.findRequiredViewAsType(source, R.id.monNum, "field 'monNum'", TextView.class);
    target.monStr = Utils.findRequiredViewAsType(source, R.id.monStr, "field 'monStr'", TextView.class);
    target.num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", TextView.class);
    target.num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", TextView.class);
    target.num3 = Utils.findRequiredViewAsType(source, R.id.num3, "field 'num3'", TextView.class);
    target.num4 = Utils.findRequiredViewAsType(source, R.id.num4, "field 'num4'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.lay2 = Utils.findRequiredViewAsType(source, R.id.lay2, "field 'lay2'", LinearLayout.class);
    // line2 is only shown or hidden, so it is bound as a plain View with no type check.
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.ctv_title_bar_left, "method 'finishClick'");
    finishView = view;
    // Debouncing listeners drop a click that comes too quickly after the previous one, which keeps
    // a fast double tap from starting two period switches at once.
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
    StepReportActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.dayNum = null;
    target.dayStr = null;
    target.weekNum = null;
    target.weekStr = null;
    target.monNum = null;
    target.monStr = null;
    target.num1 = null;
    target.num2 = null;
    target.num3 = null;
    target.num4 = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.lay2 = null;
    target.line2 = null;

    // Detaching the listeners stops taps from reaching the activity after unbinding.
    finishView.setOnClickListener(null);
    finishView = null;
    dayLayView.setOnClickListener(null);
    dayLayView = null;
    weekLayView.setOnClickListener(null);
    weekLayView = null;
    monLayView.setOnClickListener(null);
    monLayView = null;
  }
}
