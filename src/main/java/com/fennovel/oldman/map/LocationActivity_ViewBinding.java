/*
 * Binds LocationActivity's map view, address text and source text by finding required views under
 * a root view, by default the window's decor view. A missing id or wrong view type makes the
 * lookup throw. unbind clears those three fields and the target, and throws on a second call.
 */
package com.fennovel.oldman.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.fennovel.oldman.R;

public class LocationActivity_ViewBinding implements Unbinder {
    private LocationActivity target;

    @UiThread
    public LocationActivity_ViewBinding(LocationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationActivity_ViewBinding(LocationActivity target, View source) {
        this.target = target;

        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", TextureMapView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'address'", TextView.class);
        target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationActivity target = this.target;
        // The target being null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mMapView = null;
        target.address = null;
        target.from = null;
    }
}
