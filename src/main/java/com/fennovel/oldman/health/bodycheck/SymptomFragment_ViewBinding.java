/*
 * Connects SymptomFragment's flowTagLayout field to the flowTag view in the fragment's inflated
 * layout, and clears that reference again on unbind.
 */
package com.fennovel.oldman.health.bodycheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;
import com.fennovel.oldman.widget.FlowTagLayout;

public class SymptomFragment_ViewBinding implements Unbinder {
    private SymptomFragment target;

    @UiThread
    public SymptomFragment_ViewBinding(SymptomFragment target, View source) {
        this.target = target;

        // A required lookup: if the layout lacks flowTag, or it is not a FlowTagLayout, this
        // throws, and the quoted field name appears in the message.
        target.flowTagLayout=Utils.findRequiredViewAsType(source, R.id.flowTag, "field 'flowTagLayout'", FlowTagLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        SymptomFragment target = this.target;
        // target is nulled before the field is cleared, so a second unbind call finds null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null;


        target.flowTagLayout = null;

    }

}
