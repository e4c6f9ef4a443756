/*
 * Connects OldManInfoActivity's @BindView fields and @OnClick methods to its layout. The
 * constructor looks up four views and four clickable containers by id. unbind clears the fields
 * and listeners, and it may be called only once.
 */
package com.fennovel.oldman.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Keeps the target and each clickable view so unbind can remove their listeners.
 */
public class OldManInfoActivity_ViewBinding implements Unbinder {
  private OldManInfoActivity target;

  private View topHeaderView;

  private View gxLayoutView;

  private View nameLayView;

  private View sexLayView;

  /**
   * Uses the window's decor view as the root to search, so views anywhere in the activity's layout
   * can be found.
   */
  @UiThread
  public OldManInfoActivity_ViewBinding(OldManInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldManInfoActivity_ViewBinding(final OldManInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has a
    // different type, so layout and field types must agree.
    target.head = Utils.findRequiredViewAsType(source, R.id.iv_head_logo, "field 'head'", CircleImageView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.gx = Utils.findRequiredViewAsType(source, R.id.gx, "field 'gx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_header, "method 'headClick'");
    topHeaderView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the one before it, so a
    // double tap opens the photo popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headClick();
      }
    });
    // The same pattern follows for the relation, name and sex containers, each calling its
    // matching @OnClick method.
    view = Utils.findRequiredView(source, R.id.gx_layout, "method 'gxClick'");
    gxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nameLay, "method 'nameClick'");
    nameLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sexLay, "method 'sexClick'");
    sexLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sexClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OldManInfoActivity target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.sex = null;
    target.name = null;
    target.gx = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    topHeaderView.setOnClickListener(null);
    topHeaderView = null;
    gxLayoutView.setOnClickListener(null);
    gxLayoutView = null;
    nameLayView.setOnClickListener(null);
    nameLayView = null;
    sexLayView.setOnClickListener(null);
    sexLayView = null;
  }
}
