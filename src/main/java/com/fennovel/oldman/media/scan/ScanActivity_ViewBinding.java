/*
 * Binds ScanActivity's views by id. The constructor fills zXingView and mTitleBar and attaches
 * checked-change listeners that forward both switches to operate. unbind undoes this: it clears
 * the fields and listeners and drops the target, so a second call throws. The views are required,
 * so a layout without one of these ids fails at bind time.
 */
package com.fennovel.oldman.media.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.fennovel.common.widget.TitleBar;
import com.fennovel.oldman.R;

public class ScanActivity_ViewBinding implements Unbinder {
    private ScanActivity target;

    private View lightSwitchView;
    private View numberInputView;

    @UiThread
    public ScanActivity_ViewBinding(ScanActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanActivity_ViewBinding(final ScanActivity target, View source) {
        this.target = target;

        target.zXingView = Utils.findRequiredViewAsType(source, R.id.zxing_view, "field 'zXingView'", ZXingView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);

        // Both listeners pass the view itself, which is how operate tells the two switches apart.
        lightSwitchView = Utils.findRequiredView(source, R.id.bt_light_switch, "method 'operate'");
        ((CompoundButton) lightSwitchView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean checked) {
                target.operate(checked, view);
            }
        });

        numberInputView = Utils.findRequiredView(source, R.id.number_input, "method 'operate'");
        ((CompoundButton) numberInputView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean checked) {
                target.operate(checked, view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ScanActivity target = this.target;
        // A null target means unbind already ran; throwing makes a double unbind visible.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields and listeners drops the references that tie the activity to its
        // views.
        target.zXingView = null;
        target.mTitleBar = null;

        ((CompoundButton) lightSwitchView).setOnCheckedChangeListener(null);
        lightSwitchView = null;
        ((CompoundButton) numberInputView).setOnCheckedChangeListener(null);
        numberInputView = null;
    }
}
