/*
 * Attaches BasicInfoFragment's thirteen TextView fields to views in a given tree and detaches them
 * again. The constructor looks up each id and assigns the matching field. unbind nulls every field
 * and may run only once per binding.
 */
package com.fennovel.oldman.health.bodycheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class BasicInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a binding that has already been cleared.
   */
  private BasicInfoFragment target;

  @UiThread
  public BasicInfoFragment_ViewBinding(BasicInfoFragment target, View source) {
    this.target = target;

    // The ButterKnife helper throws, with the quoted field name in its message, if the id is
    // missing from source or is not a TextView.
    target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", TextView.class);
    target.pulse = Utils.findRequiredViewAsType(source, R.id.pulse, "field 'pulse'", TextView.class);
    target.breathe = Utils.findRequiredViewAsType(source, R.id.breathe, "field 'breathe'", TextView.class);
    target.blood = Utils.findRequiredViewAsType(source, R.id.blood, "field 'blood'", TextView.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
    target.kummerBund = Utils.findRequiredViewAsType(source, R.id.kummerBund, "field 'kummerBund'", TextView.class);
    target.bmi = Utils.findRequiredViewAsType(source, R.id.bmi, "field 'bmi'", TextView.class);
    target.healthState = Utils.findRequiredViewAsType(source, R.id.healthState, "field 'healthState'", TextView.class);
    target.qualityOfLife = Utils.findRequiredViewAsType(source, R.id.qualityOfLife, "field 'qualityOfLife'", TextView.class);
    target.cognitive = Utils.findRequiredViewAsType(source, R.id.cognitive, "field 'cognitive'", TextView.class);
    target.feelingState = Utils.findRequiredViewAsType(source, R.id.feelingState, "field 'feelingState'", TextView.class);
    target.dumpsGrade = Utils.findRequiredViewAsType(source, R.id.dumpsGrade, "field 'dumpsGrade'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local so the field can be nulled first while the views are still cleared
    // through the local.
    BasicInfoFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference stops the fragment from holding on to a discarded view tree.
    target.temperature = null;
    target.pulse = null;
    target.breathe = null;
    target.blood = null;
    target.height = null;
    target.weight = null;
    target.kummerBund = null;
    target.bmi = null;
    target.healthState = null;
    target.qualityOfLife = null;
    target.cognitive = null;
    target.feelingState = null;
    target.dumpsGrade = null;
  }
}
