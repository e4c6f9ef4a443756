package com.fennovel.oldman.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

/**
 * Binds RemotelyPhotoActivity's views and click handlers. Each findRequired call throws if its id
 * is missing from the layout.
 */
public class RemotelyPhotoActivity_ViewBinding implements Unbinder {
  private RemotelyPhotoActivity target;

  private View bigImgView;

  private View deleteView;

  private View downloadView;

  private View confirmView;

  @UiThread
  public RemotelyPhotoActivity_ViewBinding(RemotelyPhotoActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemotelyPhotoActivity_ViewBinding(final RemotelyPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // bigImg is both a field and a click target. It is looked up once and kept in bigImgView so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.bigImg, "field 'bigImg' and method 'toBigImage'");
    target.bigImg = Utils.castView(view, R.id.bigImg, "field 'bigImg'", ImageView.class);
    bigImgView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBigImage();
      }
    });
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
    target.topLay = Utils.findRequiredViewAsType(source, R.id.topLay, "field 'topLay'", RelativeLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", ImageView.class);
    // delete, download and bt_confirm bind only methods. Their views are kept solely to clear
    // listeners in unbind.
    view = Utils.findRequiredView(source, R.id.delete, "method 'deleted'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleted();
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "method 'download'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'bt_confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemotelyPhotoActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.bigImg = null;
    target.time = null;
    target.left = null;
    target.right = null;
    target.title2 = null;
    target.lay = null;
    target.topLay = null;
    target.noData = null;

    // Clearing the listeners stops the views from holding a reference to the activity.
    bigImgView.setOnClickListener(null);
    bigImgView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
