/*
 * Binds MsgActivity's layout to the activity. The call view becomes both the call field and the
 * trigger for chooseTel, the sos and low switches are cast into their fields, and bt_confirm sends
 * clicks to bt_confirm. unbind clears these fields and listeners and may run only once.
 */
package com.fennovel.oldman.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  private View callButton;

  private View confirmButton;

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    // Searches from the decor view, so ids anywhere in the activity window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(final MsgActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so an error for a missing id names
    // both.
    view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'chooseTel'");
    // castView fails at bind time if the view is not a TextView.
    target.call = Utils.castView(view, R.id.call, "field 'call'", TextView.class);
    callButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseTel();
      }
    });
    target.sos = Utils.findRequiredViewAsType(source, R.id.sos, "field 'sos'", Switch.class);
    target.low = Utils.findRequiredViewAsType(source, R.id.low, "field 'low'", Switch.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'bt_confirm'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bt_confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgActivity target = this.target;
    // A second unbind throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.call = null;
    target.sos = null;
    target.low = null;

    callButton.setOnClickListener(null);
    callButton = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
