/*
 * Links SystemSettingActivity to its layout: each annotated field gets the view with its id, found
 * under a root view, and the clear-cache text gets a click listener that calls the activity's
 * onClick. unbind nulls those fields, removes the listener and marks the binding as used up.
 */
package com.fennovel.oldman.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class SystemSettingActivity_ViewBinding implements Unbinder {
    private SystemSettingActivity target;

    /**
     * Kept so unbind can remove the click listener set in the constructor.
     */
    private View viewClearUp;

    @UiThread
    public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
        this.target = target;

        View view;
        // Fails at once if the id is missing or the view has another type; the quoted text names
        // the field in that error.
        target.mStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mStartTime'", TextView.class);
        target.mEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mEndTime'", TextView.class);
        // Found once untyped because the same view serves both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.tv_clear_up, "field 'mClaerup' and method 'onClick'");
        target.mClaerup = Utils.castView(view, R.id.tv_clear_up, "field 'mClaerup'", TextView.class);
        viewClearUp = view;
        // The debouncing listener drops rapid repeat taps, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.mHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHint'", TextView.class);
        target.mStartTimeLayout = Utils.findRequiredViewAsType(source, R.id.start_time_layout, "field 'mStartTimeLayout'", LinearLayout.class);
        target.mEndTimeLayout = Utils.findRequiredViewAsType(source, R.id.end_time_layout, "field 'mEndTimeLayout'", LinearLayout.class);
        target.mSwitchNodisturb = Utils.findRequiredViewAsType(source, R.id.swich_nodisturb, "field 'mSwitchNodisturb'", Switch.class);
        target.mSwitchQuiet = Utils.findRequiredViewAsType(source, R.id.swich_quiet, "field 'mSwitchQuiet'", Switch.class);
        // Bound as a plain View, so no cast is needed.
        target.mView = Utils.findRequiredView(source, R.id.linView, "field 'mView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemSettingActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStartTime = null;
        target.mEndTime = null;
        target.mClaerup = null;
        target.mHint = null;
        target.mStartTimeLayout = null;
        target.mEndTimeLayout = null;
        target.mSwitchNodisturb = null;
        target.mSwitchQuiet = null;
        target.mView = null;

        // Removing the listener drops the anonymous listener that still refers to the activity.
        viewClearUp.setOnClickListener(null);
        viewClearUp = null;
    }
}
