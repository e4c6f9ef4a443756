/*
 * Fills the activity's radio group field from the view with id radio_group and clears it on
 * unbind. The one-argument constructor searches the window's decor view; the two-argument
 * constructor searches the given source view and fails if no RadioGroup has that id. unbind works
 * once: it nulls target, so a second call throws.
 */
package com.fennovel.oldman.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class MineDeviceShareActivity_ViewBinding implements Unbinder {

    private MineDeviceShareActivity target;

    @UiThread
    public MineDeviceShareActivity_ViewBinding(MineDeviceShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineDeviceShareActivity_ViewBinding(MineDeviceShareActivity target, View source) {
        this.target = target;
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field \'mRadioGroup\'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineDeviceShareActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mRadioGroup = null;
    }

}
