/*
 * Binds MapSearchActivity's search icon and text field, and wires the back view to toBack through
 * a debouncing listener that ignores rapid repeat clicks. unbind clears both fields, removes the
 * click listener and drops the target. It throws if called a second time.
 */
package com.fennovel.oldman.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class MapSearchActivity_ViewBinding implements Unbinder {
  private MapSearchActivity target;

  private View toBackView;

  @UiThread
  public MapSearchActivity_ViewBinding(MapSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapSearchActivity_ViewBinding(final MapSearchActivity target, View source) {
    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.toBack, "method 'toBack'");
    // The back view is kept so that unbind can detach its listener, which otherwise would still
    // hold the activity.
    toBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.mEdit = null;

    toBackView.setOnClickListener(null);
    toBackView = null;
  }
}
