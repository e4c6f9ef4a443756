/*
 * Binds BootTimingActivity's two time fields. Each required TextView is found in the layout and
 * stored in the matching activity field, and its taps go through a debouncing listener to boot()
 * or close(). The views are also kept here so that unbind can detach both listeners and null the
 * activity fields; unbind fails if it runs a second time.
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

public class BootTimingActivity_ViewBinding implements Unbinder {
  private BootTimingActivity target;

  private View view2131299817;

  private View view2131299819;

  @UiThread
  public BootTimingActivity_ViewBinding(BootTimingActivity target) {
    // Lookups start at the decor view, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BootTimingActivity_ViewBinding(final BootTimingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time with a message naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tx_boot, "field 'mTextViewBoot' and method 'boot'");
    target.mTextViewBoot = Utils.castView(view, R.id.tx_boot, "field 'mTextViewBoot'", TextView.class);
    view2131299817 = view;
    // The debouncing listener drops a tap that comes right after one it already accepted, so a
    // quick double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.boot();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_close, "field 'mTextViewClose' and method 'close'");
    target.mTextViewClose = Utils.castView(view, R.id.tx_close, "field 'mTextViewClose'", TextView.class);
    view2131299819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BootTimingActivity target = this.target;
    // Calling unbind twice throws here instead of failing on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewBoot = null;
    target.mTextViewClose = null;

    // Clearing the listeners releases the references the anonymous listeners hold to the activity.
    view2131299817.setOnClickListener(null);
    view2131299817 = null;
    view2131299819.setOnClickListener(null);
    view2131299819 = null;
  }
}
