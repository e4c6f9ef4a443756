/*
 * Butter Knife binding for HeartDetailActivity: the constructor looks up each bound view by id,
 * assigns it to the matching field and routes clicks on the start view to startHeart. unbind nulls
 * every field and removes that click listener. A second unbind throws, because the target has
 * already been cleared.
 */
package com.fennovel.oldman.vos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class HeartDetailActivity_ViewBinding implements Unbinder {
    private HeartDetailActivity target;

    private View startView;

    @UiThread
    public HeartDetailActivity_ViewBinding(HeartDetailActivity target) {
        // With no view given, views are looked up from the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeartDetailActivity_ViewBinding(final HeartDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when a view is missing or of the
        // wrong type, naming the field in the message.
        target.refreshlLayout = Utils.findRequiredViewAsType(source, R.id.refreshlLayout, "field 'refreshlLayout'", SwipeRefreshLayout.class);
        target.topLay = Utils.findRequiredViewAsType(source, R.id.topLay, "field 'topLay'", RelativeLayout.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
        target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
        target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
        target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
        target.vosImg = Utils.findRequiredViewAsType(source, R.id.vosImg, "field 'vosImg'", ImageView.class);
        target.animation = Utils.findRequiredViewAsType(source, R.id.animation, "field 'animation'", ImageView.class);

        // The start view is first found as a plain View and then cast, because the same view both
        // fills the field and receives the click listener; the message names both uses.
        View startEventView = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'startHeart'");
        target.start = Utils.castView(startEventView, R.id.start, "field 'start'", TextView.class);
        // Kept so that unbind can remove the listener.
        startView = startEventView;
        // Butter Knife's debouncing listener ignores repeated clicks that arrive before it
        // re-enables itself on a later main-thread pass, then calls startHeart.
        startEventView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.startHeart();
            }
        });
        target.note1 = Utils.findRequiredViewAsType(source, R.id.note1, "field 'note1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeartDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshlLayout = null;
        target.topLay = null;
        target.time = null;
        target.value = null;
        target.unit = null;
        target.note = null;
        target.tv_nodata = null;
        target.vosImg = null;
        target.animation = null;
        target.start = null;
        target.note1 = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        startView.setOnClickListener(null);
        startView = null;
    }
}
