/*
 * Butter Knife binding that connects taps on bt_confirm to DeviceShareActivity.confirmClick
 * through a debouncing listener, and detaches that listener on unbind.
 */
package com.fennovel.oldman.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class DeviceShareActivity_ViewBinding implements Unbinder {
    private DeviceShareActivity target;

    private View confirmView;

    @UiThread
    public DeviceShareActivity_ViewBinding(DeviceShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceShareActivity_ViewBinding(DeviceShareActivity target, View source) {
        this.target = target;

        View view;
        // Throws if bt_confirm is missing, naming confirmClick in the message.
        view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'confirmClick'");
        // Kept so unbind can remove the click listener.
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirmClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
