/*
 * Connects a SimSettingActivity to its views through Butter Knife. The constructor looks up the
 * required text field and the confirm button under a root view, and it routes debounced button
 * clicks to the activity's confrim method. unbind then drops those references and removes the
 * listener. unbind may run only once, because a second call finds no target and throws.
 */
package com.fennovel.oldman.tel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class SimSettingActivity_ViewBinding implements Unbinder {
  private SimSettingActivity target;

  private View viewConfirm;

  @UiThread
  public SimSettingActivity_ViewBinding(SimSettingActivity target) {
    // The decor view is the search root, so both lookups cover the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimSettingActivity_ViewBinding(final SimSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.simEd, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'confrim'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confrim();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
