/*
 * Binds VoiceMonitorActivity's input field and wires the confirm button to its confirm method
 * through a debouncing click listener; unbind reverses both. The one-argument constructor looks
 * the views up in the activity's decor view.
 */
package com.fennovel.oldman.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class VoiceMonitorActivity_ViewBinding implements Unbinder {
    private VoiceMonitorActivity target;

    /**
     * Held only so unbind can remove the listener, since the button has no field on the activity.
     */
    private View confirmView;

    @UiThread
    public VoiceMonitorActivity_ViewBinding(VoiceMonitorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoiceMonitorActivity_ViewBinding(final VoiceMonitorActivity target, View source) {
        this.target = target;

        View view;
        target.input = Utils.findRequiredViewAsType(source, R.id.edit, "field 'input'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'confirm'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceMonitorActivity target = this.target;
        // Clearing target right after this check means a second unbind call throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.input = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
