/*
 * Connects HealthApplyActivity's annotated fields and click handlers to the views of its layout,
 * and undoes that on unbind. The constructor looks up each view by id, stores it in the activity
 * field, and attaches debounced listeners that forward to onViewClicked or relationLay. The four
 * clicked views are kept here so unbind can remove their listeners. unbind then nulls every field,
 * and it may be called only once.
 */
package com.fennovel.oldman.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class HealthApplyActivity_ViewBinding implements Unbinder {
  private HealthApplyActivity target;

  private View btConfirmView;
  private View codeView;
  private View sexView;
  private View relationLayView;

  @UiThread
  public HealthApplyActivity_ViewBinding(HealthApplyActivity target) {
    // With no explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthApplyActivity_ViewBinding(final HealthApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onViewClicked'");
    target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
    btConfirmView = view;
    // Rapid repeat clicks are debounced. bt_confirm, code and sex all route to onViewClicked(View), which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // username and relation are bound as fields only, with no click listener.
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onViewClicked'");
    target.code = Utils.castView(view, R.id.code, "field 'code'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onViewClicked'");
    target.sex = Utils.castView(view, R.id.sex, "field 'sex'", TextView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.relation = Utils.findRequiredViewAsType(source, R.id.relation, "field 'relation'", TextView.class);
    // relationLay has no field; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.relationLay, "method 'relationLay'");
    relationLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.relationLay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthApplyActivity target = this.target;
    // A second unbind finds target null and throws, so the bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity no longer holds these views, and the views no longer hold
    // listeners pointing back at it.
    target.mBtConfirm = null;
    target.mUsername = null;
    target.code = null;
    target.sex = null;
    target.relation = null;

    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    relationLayView.setOnClickListener(null);
    relationLayView = null;
  }
}
