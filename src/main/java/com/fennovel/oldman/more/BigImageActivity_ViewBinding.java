/*
 * Binds BigImageActivity to its layout. It finds the required image view, stores it in the
 * activity's image field and sends its taps through a debouncing listener to click(). unbind
 * reverses both steps and may run only once.
 */
package com.fennovel.oldman.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.fennovel.oldman.R;

public class BigImageActivity_ViewBinding implements Unbinder {
  private BigImageActivity target;

  private View view2131298025;

  @UiThread
  public BigImageActivity_ViewBinding(BigImageActivity target) {
    // With only the activity given, lookups start from the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigImageActivity_ViewBinding(final BigImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws at bind time, naming the field and method, if the layout lacks this
    // id, instead of leaving a null for later.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'click'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", PhotoView.class);
    view2131298025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BigImageActivity target = this.target;
    // A second unbind call fails here, before it touches any field that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131298025.setOnClickListener(null);
    view2131298025 = null;
  }
}
