/*
 * Binds TrackActivity's fields to views in its layout by id and routes the play, next, calendar
 * and befor clicks to the activity's methods. The one-argument constructor uses the window's decor
 * view as the search root. Each clickable view is also kept in a field so unbind can detach its
 * listener. unbind clears every field it set and may run only once for a binding.
 */
package com.fennovel.oldman.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.fennovel.oldman.R;

public class TrackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private TrackActivity target;

  private View playView;

  private View nextView;

  private View calendarView;

  private View beforView;

  @UiThread
  public TrackActivity_ViewBinding(TrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackActivity_ViewBinding(final TrackActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", TextureMapView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    // The play view is both a field and a click target, so it is looked up once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'play'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    playView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so one tap cannot start and
    // stop playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
    target.bLay = Utils.findRequiredViewAsType(source, R.id.bLay, "field 'bLay'", LinearLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.timeDate = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeDate'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // Looked up once and used both as nextTx and as the next click target.
    view = Utils.findRequiredView(source, R.id.next, "field 'nextTx' and method 'next'");
    target.nextTx = Utils.castView(view, R.id.next, "field 'nextTx'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // The calendar and befor views have no activity field; only their listeners are kept here.
    view = Utils.findRequiredView(source, R.id.calendar, "method 'calendar'");
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calendar();
      }
    });
    view = Utils.findRequiredView(source, R.id.befor, "method 'befor'");
    beforView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.befor();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackActivity target = this.target;
    // A second unbind finds target null and throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.seekbar = null;
    target.play = null;
    target.lay = null;
    target.bLay = null;
    target.address = null;
    target.timeDate = null;
    target.date = null;
    target.nextTx = null;

    // Detaching the listeners drops their references to the activity before the view fields are
    // cleared.
    playView.setOnClickListener(null);
    playView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
    beforView.setOnClickListener(null);
    beforView = null;
  }
}
