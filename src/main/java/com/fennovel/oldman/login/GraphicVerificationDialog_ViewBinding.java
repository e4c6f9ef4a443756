/*
 * Fills GraphicVerificationDialog's image and input fields from the given root view, throwing if
 * either id is absent or holds the wrong view type. unbind clears both fields and the target, so
 * calling it twice throws IllegalStateException.
 */
package com.fennovel.oldman.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class GraphicVerificationDialog_ViewBinding implements Unbinder {
  private GraphicVerificationDialog target;

  @UiThread
  public GraphicVerificationDialog_ViewBinding(GraphicVerificationDialog target, View source) {
    this.target = target;

    target.verImage = Utils.findRequiredViewAsType(source, R.id.image_verification, "field 'verImage'", ImageView.class);
    target.verInput = Utils.findRequiredViewAsType(source, R.id.ver_input, "field 'verInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GraphicVerificationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verImage = null;
    target.verInput = null;
  }
}
