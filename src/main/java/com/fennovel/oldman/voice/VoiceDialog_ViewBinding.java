/*
 * Binds the dialog's views by id into its fields and attaches a debounced click handler on the
 * first row that calls first(); unbind reverses both. Every lookup is required, so a layout that
 * lacks any of these ids fails when binding instead of later on first use.
 */
package com.fennovel.oldman.voice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class VoiceDialog_ViewBinding implements Unbinder {
  private VoiceDialog target;

  /**
   * Kept only so unbind can remove the click listener from the first row.
   */
  private View firstLayView;

  @UiThread
  public VoiceDialog_ViewBinding(VoiceDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.firstLay, "field 'fistLay' and method 'first'");
    target.fistLay = Utils.castView(view, R.id.firstLay, "field 'fistLay'", RelativeLayout.class);
    firstLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.first();
      }
    });
    target.secondLay = Utils.findRequiredViewAsType(source, R.id.secondLay, "field 'secondLay'", RelativeLayout.class);
    target.firstImg = Utils.findRequiredViewAsType(source, R.id.firstImg, "field 'firstImg'", ImageView.class);
    target.secondImg = Utils.findRequiredViewAsType(source, R.id.secondImg, "field 'secondImg'", ImageView.class);
    target.frist = Utils.findRequiredViewAsType(source, R.id.first, "field 'frist'", CheckBox.class);
    target.second = Utils.findRequiredViewAsType(source, R.id.second, "field 'second'", CheckBox.class);
    target.three = Utils.findRequiredViewAsType(source, R.id.three, "field 'three'", CheckBox.class);
    target.four = Utils.findRequiredViewAsType(source, R.id.four, "field 'four'", CheckBox.class);
    target.five = Utils.findRequiredViewAsType(source, R.id.five, "field 'five'", CheckBox.class);
    target.six = Utils.findRequiredViewAsType(source, R.id.six, "field 'six'", CheckBox.class);
    target.seven = Utils.findRequiredViewAsType(source, R.id.seven, "field 'seven'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceDialog target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After the fields are nulled, the dialog no longer holds any of the bound views.
    target.fistLay = null;
    target.secondLay = null;
    target.firstImg = null;
    target.secondImg = null;
    target.frist = null;
    target.second = null;
    target.three = null;
    target.four = null;
    target.five = null;
    target.six = null;
    target.seven = null;

    // Removing the listener stops later clicks on the row from reaching the dialog after
    // unbinding.
    firstLayView.setOnClickListener(null);
    firstLayView = null;
  }
}
