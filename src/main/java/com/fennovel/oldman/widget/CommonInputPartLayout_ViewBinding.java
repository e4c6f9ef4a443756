/*
 * Finds the seven child views of a CommonInputPartLayout by id and assigns them to its
 * package-visible fields; unbind sets them back to null. Each lookup throws an exception naming
 * the field when its id is missing or has another view type, so the layout must contain all seven.
 * The binding keeps the target until unbind.
 */
package com.fennovel.oldman.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class CommonInputPartLayout_ViewBinding implements Unbinder {
  private CommonInputPartLayout target;

  @UiThread
  public CommonInputPartLayout_ViewBinding(CommonInputPartLayout target) {
    // The one-argument form searches the target view itself for its children.
    this(target, target);
  }

  @UiThread
  public CommonInputPartLayout_ViewBinding(CommonInputPartLayout target, View source) {
    this.target = target;

    target.editAccount = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'editAccount'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'editPassword'", EditText.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'confirmButton'", Button.class);
    target.cleanButton = Utils.findRequiredViewAsType(source, R.id.bt_clean, "field 'cleanButton'", ImageButton.class);
    target.topDivider = Utils.findRequiredView(source, R.id.login_top_divider, "field 'topDivider'");
    target.bottomDivider = Utils.findRequiredView(source, R.id.login_bottom_divider, "field 'bottomDivider'");
    target.ckSend = Utils.findRequiredViewAsType(source, R.id.ck_send, "field 'ckSend'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonInputPartLayout target = this.target;
    // target doubles as the bound flag: clearing it before the fields makes a second unbind throw
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAccount = null;
    target.editPassword = null;
    target.confirmButton = null;
    target.cleanButton = null;
    target.topDivider = null;
    target.bottomDivider = null;
    target.ckSend = null;
  }
}
