/*
 * Connects BloodReportActivity's chart and six text fields to views in its layout, searching from
 * the window's decor view when no source view is given. Each lookup needs the id present with the
 * expected type and fails otherwise. unbind nulls those seven fields, and clearing target first
 * makes a repeat call throw instead of touching the activity again.
 */
package com.fennovel.oldman.vos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.fennovel.oldman.R;

public class BloodReportActivity_ViewBinding implements Unbinder {
  private BloodReportActivity target;

  @UiThread
  public BloodReportActivity_ViewBinding(BloodReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodReportActivity_ViewBinding(BloodReportActivity target, View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValue'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mMin = Utils.findRequiredViewAsType(source, R.id.min, "field 'mMin'", TextView.class);
    target.mMax = Utils.findRequiredViewAsType(source, R.id.max, "field 'mMax'", TextView.class);
    target.mAvg = Utils.findRequiredViewAsType(source, R.id.avg, "field 'mAvg'", TextView.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.mValue = null;
    target.mTime = null;
    target.mMin = null;
    target.mMax = null;
    target.mAvg = null;
    target.mUnit = null;
  }
}
