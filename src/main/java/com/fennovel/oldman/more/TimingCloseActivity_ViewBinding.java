/*
 * Binds TimingCloseActivity's views and click handlers from an inflated view tree, and later
 * undoes that binding. The one-argument constructor searches the window's decor view. The
 * two-argument constructor fills the activity's swich_close, mStartTime and lay fields. It then
 * sends clicks on lay to layLick and clicks on the confirm button to save, each through a
 * debouncing listener. unbind is meant to run once, after binding: it clears the fields and
 * detaches both listeners.
 */
package com.fennovel.oldman.more;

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

public class TimingCloseActivity_ViewBinding implements Unbinder {
    private TimingCloseActivity target;

    /**
     * Kept only so unbind can detach the click listener; target.lay is cleared separately.
     */
    private View layView;

    private View confirmView;

    @UiThread
    public TimingCloseActivity_ViewBinding(TimingCloseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimingCloseActivity_ViewBinding(final TimingCloseActivity target, View source) {
        this.target = target;

        View view;
        target.swich_close = Utils.findRequiredViewAsType(source, R.id.swich_close, "field 'swich_close'", Switch.class);
        target.mStartTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mStartTime'", TextView.class);
        // If the view is missing, findRequiredView throws, and the message names both the field
        // and the method that needed it.
        view = Utils.findRequiredView(source, R.id.lay, "field 'lay' and method 'layLick'");
        target.lay = Utils.castView(view, R.id.lay, "field 'lay'", LinearLayout.class);
        layView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.layLick();
            }
        });
        // The confirm button has no field on the activity, so this reference is its only handle
        // for unbinding.
        view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'save'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TimingCloseActivity target = this.target;
        // Because target is cleared right after this check, a second call throws here, so unbind
        // works once only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swich_close = null;
        target.mStartTime = null;
        target.lay = null;

        layView.setOnClickListener(null);
        layView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
