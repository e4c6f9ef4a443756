/*
 * Finds seven views of a HealthRecordsActivity and assigns them to its fields: the sex group, the
 * name input, the age, height, relation and weight texts, and the confirm button. Each lookup
 * throws if the id is missing or the view is not of the expected class, so the layout must contain
 * all seven. The one-argument constructor searches the activity's window decor view. unbind nulls
 * the stored activity first and then clears every field.
 */
package com.fennovel.oldman.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class HealthRecordsActivity_ViewBinding implements Unbinder {
  private HealthRecordsActivity target;

  @UiThread
  public HealthRecordsActivity_ViewBinding(HealthRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthRecordsActivity_ViewBinding(HealthRecordsActivity target, View source) {
    this.target = target;

    target.mSexGroup = Utils.findRequiredViewAsType(source, R.id.sex_group, "field 'mSexGroup'", RadioGroup.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", EditText.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAge'", TextView.class);
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.height, "field 'mHeight'", TextView.class);
    target.mGuardianRelation = Utils.findRequiredViewAsType(source, R.id.guardianRelation, "field 'mGuardianRelation'", TextView.class);
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'mWeight'", TextView.class);
    target.mBtConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthRecordsActivity target = this.target;
    // target stays null after the first unbind, so every later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSexGroup = null;
    target.mUsername = null;
    target.mAge = null;
    target.mHeight = null;
    target.mGuardianRelation = null;
    target.mWeight = null;
    target.mBtConfirm = null;
  }
}
