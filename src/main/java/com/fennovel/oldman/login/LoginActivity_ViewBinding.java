/*
 * Binds LoginActivity's views in the Butter Knife manner. The constructor finds the required input
 * part layout and agreement text in the given root, which defaults to the window's decor view, and
 * assigns them to the activity's fields. It then makes taps on the logo image call changeBaseUrl
 * through a debouncing listener. unbind clears those fields and the logo listener, and throws
 * IllegalStateException on a second call because the first one nulls activity.
 */
package com.fennovel.oldman.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;
import com.fennovel.oldman.widget.CommonInputPartLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity activity;

  private View logoView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity activity, View view) {
    this.activity = activity;

    activity.mInputPartLayout = Utils
            .findRequiredViewAsType(view, R.id.input_part_layout, "field 'mInputPartLayout'",
                    CommonInputPartLayout.class);
    activity.mAgreemen = Utils.findRequiredViewAsType(view, R.id.agreemen, "field 'mAgreemen'",
            TextView.class);

    // The description string goes into the error raised when the view is absent from the layout.
    logoView = Utils.findRequiredView(view, R.id.image_logo, "method 'changeBaseUrl'");
    logoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.changeBaseUrl();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    target.mInputPartLayout = null;
    target.mAgreemen = null;

    logoView.setOnClickListener(null);
    logoView = null;
  }
}
