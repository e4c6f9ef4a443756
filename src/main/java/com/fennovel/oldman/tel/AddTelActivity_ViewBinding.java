/*
 * Connects AddTelActivity's layout to its fields and click methods. The constructor binds the name
 * field, the number field and the avatar, and wires three click targets to picClick, conifrm and
 * choose. unbind reverses both, and only once.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class AddTelActivity_ViewBinding implements Unbinder {
  private AddTelActivity target;

  private View llHeadView;

  private View btConfirmView;

  private View chooseView;

  @UiThread
  public AddTelActivity_ViewBinding(AddTelActivity target) {
    // Looks views up in the whole window, so the form's ids must be in the activity's content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTelActivity_ViewBinding(final AddTelActivity target, View source) {
    this.target = target;

    View view;
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUserName'", EditText.class);
    target.mTel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'mTel'", EditText.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.iv_head_logo, "field 'img'", CircleImageView.class);
    // This view only carries a click handler and gets no field, so it is kept here just so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'picClick'");
    llHeadView = view;
    // The debouncing listener drops a repeat tap within the same frame, so a double tap does not
    // open the permission request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.picClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'conifrm'");
    btConfirmView = view;
    // Debounced as well, so a quick double tap on confirm does not start two add or update
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.conifrm();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose, "method 'choose'");
    chooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTelActivity target = this.target;
    // The cleared target marks the binding as released, so a repeated unbind throws instead of
    // failing on the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserName = null;
    target.mTel = null;
    target.img = null;

    // The listeners hold the activity through target, so they are removed as well as the views
    // being dropped.
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    chooseView.setOnClickListener(null);
    chooseView = null;
  }
}
