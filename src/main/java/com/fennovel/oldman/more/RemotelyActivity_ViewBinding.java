/*
 * Binds RemotelyActivity's layout to the activity: the hint text, the image view and the confirm
 * button, which also calls confim when clicked. unbind clears these fields and the click listener
 * and may run only once.
 */
package com.fennovel.oldman.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class RemotelyActivity_ViewBinding implements Unbinder {
  private RemotelyActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View confirmView;

  @UiThread
  public RemotelyActivity_ViewBinding(RemotelyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemotelyActivity_ViewBinding(final RemotelyActivity target, View source) {
    this.target = target;

    View view;
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tx_hint, "field 'mTextView'", TextView.class);
    // A missing id fails at bind time, and the error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mConfirm' and method 'confim'");
    target.mConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confim();
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemotelyActivity target = this.target;
    // A null target means unbind has already run, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mConfirm = null;
    target.img = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
