/*
 * Connects TerDetailActivity's header views, refresh layout, empty-state text and settings icon by
 * view id, and releases them in unbind. The one-argument constructor searches the window's decor
 * view, so the layout must already be set. The settings view is stored in setting and also given a
 * debounced click that calls settingClick.
 */
package com.fennovel.oldman.vos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class TerDetailActivity_ViewBinding implements Unbinder {
  private TerDetailActivity target;

  private View settingView;

  @UiThread
  public TerDetailActivity_ViewBinding(TerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TerDetailActivity_ViewBinding(final TerDetailActivity target, View source) {
    this.target = target;

    target.refreshlLayout = Utils.findRequiredViewAsType(source, R.id.refreshlLayout, "field 'refreshlLayout'", SwipeRefreshLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.vosImg = Utils.findRequiredViewAsType(source, R.id.vosImg, "field 'vosImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'settingClick'");
    // The view found above is reused for the field, cast to ImageView, so one lookup serves both
    // the field and the click.
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settingClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TerDetailActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshlLayout = null;
    target.time = null;
    target.value = null;
    target.unit = null;
    target.note = null;
    target.type = null;
    target.tv_nodata = null;
    target.vosImg = null;
    target.setting = null;

    // settingView keeps its own reference, so the listener can still be removed after
    // target.setting is cleared.
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
