/*
 * Binds VisceraFeatureFragment's toothLay and toothLinage fields to views in its inflated layout
 * by id, and clears both on unbind. The fragment's other views are looked up through rootView
 * instead.
 */
package com.fennovel.oldman.health.bodycheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class VisceraFeatureFragment_ViewBinding implements Unbinder {
    private VisceraFeatureFragment target;

    @UiThread
    public VisceraFeatureFragment_ViewBinding(VisceraFeatureFragment target, View source) {
        this.target = target;

        // Both lookups are required: if the layout lacks either id, or the view there has another
        // type, this throws during binding.
        target.toothLay=Utils.findRequiredViewAsType(source, R.id.toothLay, "field 'toothLay'", LinearLayout.class);
        target.toothLinage=Utils.findRequiredViewAsType(source, R.id.toothLinage, "field 'toothLinage'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        VisceraFeatureFragment target = this.target;
        // The first unbind nulls target, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null;

        // Clears both fields so the fragment no longer holds the bound views after unbinding.
        target.toothLay = null;
        target.toothLinage = null;

    }

}
