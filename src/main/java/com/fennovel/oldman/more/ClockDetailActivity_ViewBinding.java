/*
 * Connects ClockDetailActivity to its layout. Five views are looked up by id and assigned to the
 * activity's fields, and three clickable views send debounced taps to confirm(), repit() and
 * editTitle(). Of the clickable views only the confirm button is also a field; the two row layouts
 * are kept here only so unbind can remove their listeners. unbind nulls every field and listener
 * and throws if it is called again.
 */
package com.fennovel.oldman.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;
import com.weigan.loopview.LoopView;

public class ClockDetailActivity_ViewBinding implements Unbinder {
  private ClockDetailActivity target;

  private View view2131299207;

  private View view2131297402;

  private View view2131298472;

  @UiThread
  public ClockDetailActivity_ViewBinding(ClockDetailActivity target) {
    // Lookups start at the decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockDetailActivity_ViewBinding(final ClockDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is not the
    // stated type.
    target.mRepit = Utils.findRequiredViewAsType(source, R.id.repit, "field 'mRepit'", TextView.class);
    target.tx_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'tx_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'bt_confirm' and method 'confirm'");
    target.bt_confirm = Utils.castView(view, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
    view2131297402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.loopViewH = Utils.findRequiredViewAsType(source, R.id.loopViewH, "field 'loopViewH'", LoopView.class);
    target.loopViewM = Utils.findRequiredViewAsType(source, R.id.loopViewM, "field 'loopViewM'", LoopView.class);
    // The row layouts are found only to attach clicks, so the error description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.repitLay, "method 'repit'");
    view2131299207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repit();
      }
    });
    view = Utils.findRequiredView(source, R.id.namaLay, "method 'editTitle'");
    view2131298472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTitle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockDetailActivity target = this.target;
    // A second unbind fails here before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRepit = null;
    target.tx_name = null;
    target.bt_confirm = null;
    target.loopViewH = null;
    target.loopViewM = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    view2131297402.setOnClickListener(null);
    view2131297402 = null;
    view2131299207.setOnClickListener(null);
    view2131299207 = null;
    view2131298472.setOnClickListener(null);
    view2131298472 = null;
  }
}
