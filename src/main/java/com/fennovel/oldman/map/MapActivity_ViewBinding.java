/*
 * Connects MapActivity's view fields to the views in its layout, and clears them again. The
 * constructor looks each id up under the given root and casts it to the field's type; the
 * one-argument form uses the activity window's decor view as that root. unbind nulls every field
 * and forgets the target, so a second unbind throws.
 */
package com.fennovel.oldman.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.fennovel.oldman.R;
import com.fennovel.oldman.widget.LocateCenterHorizontalView;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has another type, so the layout must
    // contain all eight views.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", TextureMapView.class);
    target.mFence = Utils.findRequiredViewAsType(source, R.id.fence, "field 'mFence'", TextView.class);
    target.mnNvigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mnNvigation'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
    target.track = Utils.findRequiredViewAsType(source, R.id.track, "field 'track'", TextView.class);
    target.online = Utils.findRequiredViewAsType(source, R.id.online, "field 'online'", TextView.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'mRecyclerView'", LocateCenterHorizontalView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mFence = null;
    target.mnNvigation = null;
    target.refresh = null;
    target.track = null;
    target.online = null;
    target.lay = null;
    target.mRecyclerView = null;
  }
}
