/*
 * Wires MineFragment to its layout. The constructor looks up each view in source, casts it into
 * the fragment's field, and gives the five menu rows a debouncing click listener that forwards to
 * onViewClicked. It keeps its own references to those five clickable views so that unbind can
 * detach their listeners after clearing the fragment's fields. A second unbind throws instead of
 * clearing again.
 */
package com.fennovel.oldman.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * Held apart from the fragment's fields because unbind nulls those first, yet these listeners
   * still need removing.
   */
  private View rlInfoView;
  private View deviceShareView;
  private View systemSettingView;
  private View problemView;
  private View aboutView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent from source. The message names both the field
    // and the click method.
    view = Utils.findRequiredView(source, R.id.rl_info, "field 'mRlInfo' and method 'onViewClicked'");
    target.mRlInfo = Utils.castView(view, R.id.rl_info, "field 'mRlInfo'", RelativeLayout.class);
    rlInfoView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap does not open a
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_share, "field 'mTvDeviceShare' and method 'onViewClicked'");
    target.mTvDeviceShare = Utils.castView(view, R.id.tv_device_share, "field 'mTvDeviceShare'", TextView.class);
    deviceShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_system_setting, "field 'mTvSystemSetting' and method 'onViewClicked'");
    target.mTvSystemSetting = Utils.castView(view, R.id.tv_system_setting, "field 'mTvSystemSetting'", TextView.class);
    systemSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_problem, "field 'mTvProblem' and method 'onViewClicked'");
    target.mTvProblem = Utils.castView(view, R.id.tv_problem, "field 'mTvProblem'", TextView.class);
    problemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'mTvAbout' and method 'onViewClicked'");
    target.mTvAbout = Utils.castView(view, R.id.tv_about, "field 'mTvAbout'", TextView.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The avatar has no click handler, so only its field is set and no view reference is kept.
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_head_logo, "field 'mHeadImage'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Reading and clearing target first makes a second call fail here instead of touching fields
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvHead = null;
    target.mRlInfo = null;
    target.mTvDeviceShare = null;
    target.mTvSystemSetting = null;
    target.mTvProblem = null;
    target.mTvAbout = null;
    target.mHeadImage = null;

    // Removing each listener releases the anonymous class, which holds the fragment as target.
    rlInfoView.setOnClickListener(null);
    rlInfoView = null;
    deviceShareView.setOnClickListener(null);
    deviceShareView = null;
    systemSettingView.setOnClickListener(null);
    systemSettingView = null;
    problemView.setOnClickListener(null);
    problemView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
