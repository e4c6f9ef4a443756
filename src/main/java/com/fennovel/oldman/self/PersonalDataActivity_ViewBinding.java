/*
 * Binds the views of PersonalDataActivity's layout into its fields and sends clicks on four of
 * them to the activity's onViewClicked. Both are undone by unbind. The constructor looks up each
 * id under source, which is the window's decor view when only the activity is given. It casts each
 * view to the widget type the field expects and keeps the clickable views in fields, so unbind can
 * later remove their listeners. unbind clears the activity's fields before the listeners, and a
 * second call throws IllegalStateException.
 */
package com.fennovel.oldman.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  private PersonalDataActivity target;

  private View edNameView;

  private View rlSexView;

  private View llHeadView;

  private View btnLogoutView;

  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    // The one-argument form searches the whole window, so every bound id must exist somewhere in
    // the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    target.mIvHeadLogo = Utils.findRequiredViewAsType(source, R.id.iv_head_logo, "field 'mIvHeadLogo'", ImageView.class);
    // The field is also a click target, so the view is fetched untyped once, then cast for the
    // field and kept for the listener. The description string only appears in the error raised
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.ed_name, "field 'mEdName' and method 'onViewClicked'");
    target.mEdName = Utils.castView(view, R.id.ed_name, "field 'mEdName'", TextView.class);
    edNameView = view;
    // Butter Knife's debouncing listener ignores a second click until the first has been reset on
    // the view's next frame, so a double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views share this handler, so onViewClicked has to tell them apart by
        // the view it receives.
        target.onViewClicked(v);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'mRlSex' and method 'onViewClicked'");
    target.mRlSex = Utils.castView(view, R.id.rl_sex, "field 'mRlSex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'mLlHead' and method 'onViewClicked'");
    target.mLlHead = Utils.castView(view, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
    llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout' and method 'onViewClicked'");
    target.mBtnLogout = Utils.castView(view, R.id.btn_logout, "field 'mBtnLogout'", Button.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDataActivity target = this.target;
    // The target doubles as the "still bound" flag, so unbinding twice fails fast instead of
    // silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeadLogo = null;
    target.mEdName = null;
    target.mTvPhone = null;
    target.mTvSex = null;
    target.mRlSex = null;
    target.mLlHead = null;
    target.mBtnLogout = null;

    // The listeners reference the activity through target, so removing them keeps views that
    // outlive the binding from holding the activity.
    edNameView.setOnClickListener(null);
    edNameView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
