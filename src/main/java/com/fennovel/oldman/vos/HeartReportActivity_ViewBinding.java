/*
 * Binds HeartReportActivity's annotated views to its fields and clears them again. The
 * one-argument constructor looks the views up under the activity's decor view, and unbind nulls
 * every field and may run only once.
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

public class HeartReportActivity_ViewBinding implements Unbinder {
  private HeartReportActivity target;

  @UiThread
  public HeartReportActivity_ViewBinding(HeartReportActivity target) {
    // Uses the whole window as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartReportActivity_ViewBinding(HeartReportActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted field name goes into that message.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValue'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mMin = Utils.findRequiredViewAsType(source, R.id.min, "field 'mMin'", TextView.class);
    target.mMax = Utils.findRequiredViewAsType(source, R.id.max, "field 'mMax'", TextView.class);
    target.mAvg = Utils.findRequiredViewAsType(source, R.id.avg, "field 'mAvg'", TextView.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnit'", TextView.class);
    target.note1 = Utils.findRequiredViewAsType(source, R.id.note1, "field 'note1'", TextView.class);
    target.note2 = Utils.findRequiredViewAsType(source, R.id.note2, "field 'note2'", TextView.class);
    target.note3 = Utils.findRequiredViewAsType(source, R.id.note3, "field 'note3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartReportActivity target = this.target;
    // target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.mValue = null;
    target.mTime = null;
    target.mMin = null;
    target.mMax = null;
    target.mAvg = null;
    target.mUnit = null;
    target.note1 = null;
    target.note2 = null;
    target.note3 = null;
  }
}
