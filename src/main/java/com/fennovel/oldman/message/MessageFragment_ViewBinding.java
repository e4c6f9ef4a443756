/*
 * Connects a MessageFragment to its inflated layout. The constructor looks up seven views and
 * stores them in the fragment's fields. It also attaches click listeners to three containers,
 * which call warmClick, actionClick and msgClick. unbind reverses this by clearing those fields
 * and listeners, and it may run only once per binding.
 */
package com.fennovel.oldman.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null after that marks the binding as cleared.
   */
  private MessageFragment target;

  /**
   * The three clickable containers are kept so that unbind can remove their listeners.
   */
  private View warmLayView;

  private View actionLayView;

  private View msgLayView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field or method when its id is absent
    // from source, so the layout must contain every id used here.
    target.mNotificationsEnabled = Utils.findRequiredViewAsType(source, R.id.notifications_enabled, "field 'mNotificationsEnabled'", TextView.class);
    target.badgeWarm = Utils.findRequiredView(source, R.id.badgeWarm, "field 'badgeWarm'");
    target.badgeAction = Utils.findRequiredView(source, R.id.badgeAction, "field 'badgeAction'");
    target.badgeAction3 = Utils.findRequiredView(source, R.id.badgeAction3, "field 'badgeAction3'");
    target.warn = Utils.findRequiredViewAsType(source, R.id.warn, "field 'warn'", TextView.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", TextView.class);
    target.action3 = Utils.findRequiredViewAsType(source, R.id.action3, "field 'action3'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.warmLay, "method 'warmClick'");
    warmLayView = view;
    // DebouncingOnClickListener ignores a click that quickly follows another, so a double tap
    // calls warmClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.warmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.actionLay, "method 'actionClick'");
    actionLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.msgLay, "method 'msgClick'");
    msgLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.msgClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationsEnabled = null;
    target.badgeWarm = null;
    target.badgeAction = null;
    target.badgeAction3 = null;
    target.warn = null;
    target.action = null;
    target.action3 = null;

    // Removing the listeners drops the views' hold on the anonymous listeners, which reference the
    // fragment.
    warmLayView.setOnClickListener(null);
    warmLayView = null;
    actionLayView.setOnClickListener(null);
    actionLayView = null;
    msgLayView.setOnClickListener(null);
    msgLayView = null;
  }
}
