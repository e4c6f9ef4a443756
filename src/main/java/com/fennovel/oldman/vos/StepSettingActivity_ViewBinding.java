/*
 * Connects StepSettingActivity's three views and its two row clicks by view id, and undoes that in
 * unbind. The one-argument constructor looks the views up under the window's decor view, so the
 * content layout must already be set. Clicks on heighLay and numLay go through
 * DebouncingOnClickListener to setHeigh and setNum.
 */
package com.fennovel.oldman.vos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class StepSettingActivity_ViewBinding implements Unbinder {
  private StepSettingActivity target;

  private View heighLayView;

  private View numLayView;

  @UiThread
  public StepSettingActivity_ViewBinding(StepSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StepSettingActivity_ViewBinding(final StepSettingActivity target, View source) {
    this.target = target;

    target.heigh = Utils.findRequiredViewAsType(source, R.id.heigh, "field 'heigh'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.swich, "field 'mSwitch'", Switch.class);
    View view;
    view = Utils.findRequiredView(source, R.id.heighLay, "method 'setHeigh'");
    heighLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setHeigh();
      }
    });
    view = Utils.findRequiredView(source, R.id.numLay, "method 'setNum'");
    numLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setNum();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StepSettingActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heigh = null;
    target.num = null;
    target.mSwitch = null;

    // Clearing the row listeners drops their references to the activity.
    heighLayView.setOnClickListener(null);
    heighLayView = null;
    numLayView.setOnClickListener(null);
    numLayView = null;
  }
}
