/*
 * Binds SleepDetailctivity's annotated views to its fields, wires the setting button to
 * settingClick, and undoes both in unbind. The button view is kept in this object because the
 * activity has no field for it, so unbind can still remove its listener.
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

public class SleepDetailctivity_ViewBinding implements Unbinder {
  private SleepDetailctivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View settingView;

  @UiThread
  public SleepDetailctivity_ViewBinding(SleepDetailctivity target) {
    // Uses the whole window as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepDetailctivity_ViewBinding(final SleepDetailctivity target, View source) {
    this.target = target;

    View view;
    target.refreshlLayout = Utils.findRequiredViewAsType(source, R.id.refreshlLayout, "field 'refreshlLayout'", SwipeRefreshLayout.class);
    target.topLay = Utils.findRequiredViewAsType(source, R.id.topLay, "field 'topLay'", RelativeLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.vosImg = Utils.findRequiredViewAsType(source, R.id.vosImg, "field 'vosImg'", ImageView.class);
    target.online = Utils.findRequiredViewAsType(source, R.id.online, "field 'online'", TextView.class);
    // The setting view must exist but may be any View type.
    view = Utils.findRequiredView(source, R.id.setting, "method 'settingClick'");
    settingView = view;
    // The debouncing listener ignores further clicks until its reset is posted on the main thread,
    // so a quick double tap calls settingClick once.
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
    SleepDetailctivity target = this.target;
    // target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshlLayout = null;
    target.topLay = null;
    target.time = null;
    target.value = null;
    target.note = null;
    target.tv_nodata = null;
    target.vosImg = null;
    target.online = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
