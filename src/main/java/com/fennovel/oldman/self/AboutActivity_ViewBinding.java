/*
 * Connects AboutActivity's layout to its code. It looks up the version text view and three
 * clickable rows in the given root view, and each row forwards taps to the matching activity
 * method through a debouncing listener. unbind reverses this by detaching every listener and
 * clearing each reference, after which the binding cannot be used again.
 */
package com.fennovel.oldman.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View versionView;

  private View cancelView;

  private View aboutView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // Throws if tx_version is missing or is not a TextView; the quoted text names the field in
    // that error.
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.tx_version, "field 'mVersion'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_version, "method 'versionClick'");
    versionView = view;
    // The debouncing listener ignores a tap that arrives while a previous one is still pending, so
    // a quick double tap runs versionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.versionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onDeleteAccountClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'aboutClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // target is cleared first, so a second unbind finds null and throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersion = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    versionView.setOnClickListener(null);
    versionView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
