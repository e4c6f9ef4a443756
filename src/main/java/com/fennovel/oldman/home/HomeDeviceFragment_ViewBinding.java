/*
 * Wires the device home fragment to its layout: each id is looked up in the source view and stored
 * in a field of the fragment, and six views also get click listeners that call methods on the
 * fragment. Every listener is a DebouncingOnClickListener, which ignores further clicks until a
 * reset it posts has run on the main thread. The views carrying listeners are also kept in fields
 * of this binding, so unbind can detach the listeners after it has nulled the fragment's fields.
 * unbind may run once; a second call throws.
 */
package com.fennovel.oldman.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.fennovel.oldman.R;
import com.fennovel.oldman.widget.BatteryView;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeDeviceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; the null then marks the binding as spent.
   */
  private HomeDeviceFragment target;

  /**
   * Kept only so unbind can remove the click listener; the other five view fields below serve the
   * same purpose.
   */
  private View pulseLayView;

  private View bloodLayView;

  private View sosLayView;

  private View toastCloseView;

  private View changeLayView;

  private View closeView;

  @UiThread
  public HomeDeviceFragment_ViewBinding(final HomeDeviceFragment target, View source) {
    this.target = target;

    // Reused for each view that needs a listener; each value is copied into its own field before
    // the variable is reassigned.
    View view;
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAdd'", ImageView.class);
    target.mIvHeadLogo = Utils.findRequiredViewAsType(source, R.id.iv_head_logo, "field 'mIvHeadLogo'", CircleImageView.class);
    target.mCtvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.ctv_title_bar_title, "field 'mCtvTitleBarTitle'", AppCompatCheckedTextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", LinearLayout.class);
    target.topLay = Utils.findRequiredViewAsType(source, R.id.topLay, "field 'topLay'", RelativeLayout.class);
    target.refreshlLayout = Utils.findRequiredViewAsType(source, R.id.refreshlLayout, "field 'refreshlLayout'", SwipeRefreshLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scro, "field 'mNestedScrollView'", NestedScrollView.class);
    target.toastLay = Utils.findRequiredViewAsType(source, R.id.toastLay, "field 'toastLay'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", RelativeLayout.class);
    target.mapLay = Utils.findRequiredViewAsType(source, R.id.mapLay, "field 'mapLay'", RelativeLayout.class);
    // Looked up once as a plain View for the listener, then cast to RelativeLayout for the field;
    // a failed cast names the field in its message.
    view = Utils.findRequiredView(source, R.id.pulseLay, "field 'pulseLay' and method 'pulseLay'");
    target.pulseLay = Utils.castView(view, R.id.pulseLay, "field 'pulseLay'", RelativeLayout.class);
    pulseLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pulseLay();
      }
    });
    // The field rvLay is filled from the id layout, and mNestedScrollView above from scro, so
    // field names and ids do not always match.
    target.rvLay = Utils.findRequiredViewAsType(source, R.id.layout, "field 'rvLay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bloodLay, "field 'bloodLay' and method 'bloodLay'");
    target.bloodLay = Utils.castView(view, R.id.bloodLay, "field 'bloodLay'", RelativeLayout.class);
    bloodLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bloodLay();
      }
    });
    target.pulseEnd = Utils.findRequiredViewAsType(source, R.id.pulseEnd, "field 'pulseEnd'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mBatteryView = Utils.findRequiredViewAsType(source, R.id.battery_view, "field 'mBatteryView'", BatteryView.class);
    target.mElectricNum = Utils.findRequiredViewAsType(source, R.id.electric_num, "field 'mElectricNum'", TextView.class);
    target.mGmtUpload = Utils.findRequiredViewAsType(source, R.id.gmtUpload, "field 'mGmtUpload'", TextView.class);
    target.mCommonRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_grid, "field 'mCommonRecyclerView'", RecyclerView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", TextureMapView.class);
    target.bloodTime = Utils.findRequiredViewAsType(source, R.id.bloodTime, "field 'bloodTime'", TextView.class);
    target.bloodStatus = Utils.findRequiredViewAsType(source, R.id.bloodStatus, "field 'bloodStatus'", TextView.class);
    target.bloodValue = Utils.findRequiredViewAsType(source, R.id.bloodValue, "field 'bloodValue'", TextView.class);
    target.suleTime = Utils.findRequiredViewAsType(source, R.id.suleTime, "field 'suleTime'", TextView.class);
    target.suleValue = Utils.findRequiredViewAsType(source, R.id.suleValue, "field 'suleValue'", TextView.class);
    target.suleUnit = Utils.findRequiredViewAsType(source, R.id.suleUnit, "field 'suleUnit'", TextView.class);
    target.puleBg = Utils.findRequiredViewAsType(source, R.id.puleBg, "field 'puleBg'", ImageView.class);
    target.deviceUserName = Utils.findRequiredViewAsType(source, R.id.deviceUserName, "field 'deviceUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sosLay, "field 'sosLay' and method 'sosLay'");
    target.sosLay = Utils.castView(view, R.id.sosLay, "field 'sosLay'", RelativeLayout.class);
    sosLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sosLay();
      }
    });
    target.sosValue = Utils.findRequiredViewAsType(source, R.id.sosValue, "field 'sosValue'", TextView.class);
    // toastClose, changeLay and close only get click handlers; the fragment has no field for them,
    // so this binding keeps the only references to them.
    view = Utils.findRequiredView(source, R.id.toastClose, "method 'closeToast'");
    toastCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeToast();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeLay, "method 'changeLay'");
    changeLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLay();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  /**
   * The fragment's fields are cleared first; the listener views come from this binding's own
   * fields, so they are still reachable after the fragment's references are gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdd = null;
    target.mIvHeadLogo = null;
    target.mCtvTitleBarTitle = null;
    target.mTitle = null;
    target.topLay = null;
    target.refreshlLayout = null;
    target.mNestedScrollView = null;
    target.toastLay = null;
    target.banner = null;
    target.title_bar = null;
    target.mapLay = null;
    target.pulseLay = null;
    target.rvLay = null;
    target.bloodLay = null;
    target.pulseEnd = null;
    target.mAddress = null;
    target.mBatteryView = null;
    target.mElectricNum = null;
    target.mGmtUpload = null;
    target.mCommonRecyclerView = null;
    target.mMapView = null;
    target.bloodTime = null;
    target.bloodStatus = null;
    target.bloodValue = null;
    target.suleTime = null;
    target.suleValue = null;
    target.suleUnit = null;
    target.puleBg = null;
    target.deviceUserName = null;
    target.sosLay = null;
    target.sosValue = null;

    // Removing each listener drops the anonymous class that holds the final target, so these views
    // no longer keep the fragment reachable through it.
    pulseLayView.setOnClickListener(null);
    pulseLayView = null;
    bloodLayView.setOnClickListener(null);
    bloodLayView = null;
    sosLayView.setOnClickListener(null);
    sosLayView = null;
    toastCloseView.setOnClickListener(null);
    toastCloseView = null;
    changeLayView.setOnClickListener(null);
    changeLayView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
