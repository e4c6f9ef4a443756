/*
 * Connects LocalPatternActivity's five option fields and six click handlers to the views in its
 * layout, and undoes this on unbind. The one-argument constructor binds against the activity's
 * window decor view. The two-argument constructor finds each required id, casts it to TextView
 * where a field is assigned, keeps the view, and installs a DebouncingOnClickListener that
 * forwards to the matching activity method. unbind clears those fields and listeners and may run
 * only once.
 */
package com.fennovel.oldman.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class LocalPatternActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LocalPatternActivity target;

  /**
   * Kept so unbind can detach their listeners.
   */
  private View tx1View;
  private View tx2View;
  private View tx3View;
  private View tx4View;
  private View tx0View;
  private View confirmView;

  @UiThread
  public LocalPatternActivity_ViewBinding(LocalPatternActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalPatternActivity_ViewBinding(final LocalPatternActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.tx1, "field 'tx1' and method 'tx1Click'");
    target.tx1 = Utils.castView(view, R.id.tx1, "field 'tx1'", TextView.class);
    tx1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tx1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx2, "field 'tx2' and method 'tx2Click'");
    target.tx2 = Utils.castView(view, R.id.tx2, "field 'tx2'", TextView.class);
    tx2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tx2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx3, "field 'tx3' and method 'tx3Click'");
    target.tx3 = Utils.castView(view, R.id.tx3, "field 'tx3'", TextView.class);
    tx3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tx3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx4, "field 'tx4' and method 'tx4Click'");
    target.tx4 = Utils.castView(view, R.id.tx4, "field 'tx4'", TextView.class);
    tx4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tx4Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx0, "field 'tx0' and method 'tx0Click'");
    target.tx0 = Utils.castView(view, R.id.tx0, "field 'tx0'", TextView.class);
    tx0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tx0Click();
      }
    });
    // bt_confirm only gets a click listener; no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalPatternActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx1 = null;
    target.tx2 = null;
    target.tx3 = null;
    target.tx4 = null;
    target.tx0 = null;

    // Removing the listeners drops their references back to the activity.
    tx1View.setOnClickListener(null);
    tx1View = null;
    tx2View.setOnClickListener(null);
    tx2View = null;
    tx3View.setOnClickListener(null);
    tx3View = null;
    tx4View.setOnClickListener(null);
    tx4View = null;
    tx0View.setOnClickListener(null);
    tx0View = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
