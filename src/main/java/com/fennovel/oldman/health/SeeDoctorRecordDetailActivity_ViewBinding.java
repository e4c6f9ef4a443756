/*
 * Connects the twelve @BindView fields of SeeDoctorRecordDetailActivity to the views in its
 * layout, found by id. This activity has no click bindings, so the class only assigns fields and
 * later clears them in unbind.
 */
package com.fennovel.oldman.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class SeeDoctorRecordDetailActivity_ViewBinding implements Unbinder {
  private SeeDoctorRecordDetailActivity target;

  @UiThread
  public SeeDoctorRecordDetailActivity_ViewBinding(SeeDoctorRecordDetailActivity target) {
    // The decor view is used as the search root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeDoctorRecordDetailActivity_ViewBinding(SeeDoctorRecordDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not the stated type. Every field must
    // therefore exist in activity_see_doctor_record_detail.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.hospital = Utils.findRequiredViewAsType(source, R.id.hospital, "field 'hospital'", TextView.class);
    target.partment = Utils.findRequiredViewAsType(source, R.id.partment, "field 'partment'", TextView.class);
    target.doctor = Utils.findRequiredViewAsType(source, R.id.doctor, "field 'doctor'", TextView.class);
    target.mainValue = Utils.findRequiredViewAsType(source, R.id.mainValue, "field 'mainValue'", TextView.class);
    target.bodyValue = Utils.findRequiredViewAsType(source, R.id.bodyValue, "field 'bodyValue'", TextView.class);
    target.suppleValue = Utils.findRequiredViewAsType(source, R.id.suppleValue, "field 'suppleValue'", TextView.class);
    target.realyValue = Utils.findRequiredViewAsType(source, R.id.realyValue, "field 'realyValue'", TextView.class);
    target.thisValue = Utils.findRequiredViewAsType(source, R.id.thisValue, "field 'thisValue'", TextView.class);
    target.methed = Utils.findRequiredViewAsType(source, R.id.methed, "field 'methed'", TextView.class);
    target.ban = Utils.findRequiredViewAsType(source, R.id.ban, "field 'ban'", TextView.class);
    // The grid is bound as a plain RecyclerView; showDetail gives it its layout manager and
    // adapter.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeDoctorRecordDetailActivity target = this.target;
    // A repeated unbind throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.hospital = null;
    target.partment = null;
    target.doctor = null;
    target.mainValue = null;
    target.bodyValue = null;
    target.suppleValue = null;
    target.realyValue = null;
    target.thisValue = null;
    target.methed = null;
    target.ban = null;
    target.recycler = null;
  }
}
