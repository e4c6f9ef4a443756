/*
 * Connects three views of a HealthInfoActivity to its leftKeyView, rightImageView and
 * relativeLayout fields, and later clears them. The one-argument constructor searches the
 * activity's window decor view, while the two-argument one searches any given root. Each lookup
 * throws if the id is missing or the view is not of the expected class. unbind nulls the stored
 * activity before clearing the fields, so a second call throws IllegalStateException instead of
 * running again.
 */
package com.fennovel.oldman.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class HealthInfoActivity_ViewBinding implements Unbinder {
  private HealthInfoActivity target;

  @UiThread
  public HealthInfoActivity_ViewBinding(HealthInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthInfoActivity_ViewBinding(HealthInfoActivity target, View source) {
    this.target = target;

    target.leftKeyView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'leftKeyView'", TextView.class);
    target.rightImageView = Utils.findRequiredViewAsType(source, R.id.iv_head_logo, "field 'rightImageView'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.top_header, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftKeyView = null;
    target.rightImageView = null;
    target.relativeLayout = null;
  }
}
