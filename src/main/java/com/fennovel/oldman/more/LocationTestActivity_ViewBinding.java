/*
 * Binds LocationTestActivity's layout to the activity. It finds the input EditText and the start,
 * end and clear views, sends each click to the matching activity method through a debounced
 * listener, and undoes all of this in unbind. The constructor needs the activity's content view to
 * exist already, and unbind may run only once.
 */
package com.fennovel.oldman.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class LocationTestActivity_ViewBinding implements Unbinder {
  private LocationTestActivity target;

  /**
   * Kept only so unbind can remove the click listener; endButton and clearButton are kept for the
   * same reason.
   */
  private View statrButton;

  private View endButton;

  private View clearButton;

  @UiThread
  public LocationTestActivity_ViewBinding(LocationTestActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationTestActivity_ViewBinding(final LocationTestActivity target, View source) {
    this.target = target;

    View view;
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    // findRequiredView fails at bind time when the layout lacks this id, instead of leaving a null
    // for a later crash.
    view = Utils.findRequiredView(source, R.id.start, "method 'statr'");
    statrButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.statr();
      }
    });
    view = Utils.findRequiredView(source, R.id.end, "method 'end'");
    endButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.end();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'clear'");
    clearButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationTestActivity target = this.target;
    // target doubles as the bound flag: it is nulled on the first call, so a second unbind throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;

    // Removing the listeners means the views no longer hold callbacks that reach the activity.
    statrButton.setOnClickListener(null);
    statrButton = null;
    endButton.setOnClickListener(null);
    endButton = null;
    clearButton.setOnClickListener(null);
    clearButton = null;
  }
}
