/*
 * Connects TerSettingActivity's time text, divider, duration row and switch by view id, and undoes
 * it all in unbind. The duration row and the confirm button are hooked to lay and bt_confirm
 * through debounced clicks. The one-argument constructor searches the window's decor view, so the
 * layout must already be set.
 */
package com.fennovel.oldman.vos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class TerSettingActivity_ViewBinding implements Unbinder {
  private TerSettingActivity target;

  private View layView;

  private View btConfirmView;

  @UiThread
  public TerSettingActivity_ViewBinding(TerSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TerSettingActivity_ViewBinding(final TerSettingActivity target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // The divider stays a plain View with no cast.
    target.line = Utils.findRequiredView(source, R.id.view, "field 'line'");
    View view;
    view = Utils.findRequiredView(source, R.id.lay, "field 'lay' and method 'lay'");
    target.lay = Utils.castView(view, R.id.lay, "field 'lay'", LinearLayout.class);
    layView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lay();
      }
    });
    target.swich_close = Utils.findRequiredViewAsType(source, R.id.swich_close, "field 'swich_close'", Switch.class);
    // bt_confirm is only a click target, not a field, so btConfirmView holds it for unbind.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'bt_confirm'");
    btConfirmView = view;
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
    TerSettingActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.line = null;
    target.lay = null;
    target.swich_close = null;

    layView.setOnClickListener(null);
    layView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
