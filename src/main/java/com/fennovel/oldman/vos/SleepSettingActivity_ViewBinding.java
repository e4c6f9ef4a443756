/*
 * Connects SleepSettingActivity's annotated fields to views in a layout by id, failing at once
 * when a required view is missing or, for typed fields, of the wrong class. Only fields are bound;
 * the activity registers its own listeners. unbind nulls every field and throws if called twice.
 */
package com.fennovel.oldman.vos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class SleepSettingActivity_ViewBinding implements Unbinder {
  private SleepSettingActivity target;

  @UiThread
  public SleepSettingActivity_ViewBinding(SleepSettingActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepSettingActivity_ViewBinding(SleepSettingActivity target, View source) {
    this.target = target;

    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mEndTime'", TextView.class);
    target.mStartTimeLayout = Utils.findRequiredViewAsType(source, R.id.start_time_layout, "field 'mStartTimeLayout'", LinearLayout.class);
    target.mEndTimeLayout = Utils.findRequiredViewAsType(source, R.id.end_time_layout, "field 'mEndTimeLayout'", LinearLayout.class);
    // linView and linView1 are looked up without a type check because they are plain View fields.
    target.linView = Utils.findRequiredView(source, R.id.linView, "field 'linView'");
    target.linView1 = Utils.findRequiredView(source, R.id.line, "field 'linView1'");
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.swich_nodisturb, "field 'aSwitch'", Switch.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
    target.bt_confirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'bt_confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the guard above.
    this.target = null;

    target.mStartTime = null;
    target.mEndTime = null;
    target.mStartTimeLayout = null;
    target.mEndTimeLayout = null;
    target.linView = null;
    target.linView1 = null;
    target.aSwitch = null;
    target.note = null;
    target.bt_confirm = null;
  }
}
