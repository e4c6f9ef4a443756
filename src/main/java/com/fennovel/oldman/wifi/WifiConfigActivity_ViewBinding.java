/*
 * Binds the four views of WifiConfigActivity by resource id and clears them again. The constructor
 * looks up tv_id, ed_psw, tv_online and img_eye under a root view and assigns them to the
 * activity's fields. unbind sets those fields back to null and may run only once per binding
 * object.
 */
package com.fennovel.oldman.wifi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class WifiConfigActivity_ViewBinding implements Unbinder {
  private WifiConfigActivity target;

  @UiThread
  public WifiConfigActivity_ViewBinding(WifiConfigActivity target) {
    // Without an explicit root, the search runs over the activity window's decor view, which
    // contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiConfigActivity_ViewBinding(WifiConfigActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.ed_psw = Utils.findRequiredViewAsType(source, R.id.ed_psw, "field 'ed_psw'", EditText.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
    target.img_eye = Utils.findRequiredViewAsType(source, R.id.img_eye, "field 'img_eye'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiConfigActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_id = null;
    target.ed_psw = null;
    target.tv_online = null;
    target.img_eye = null;
  }
}
