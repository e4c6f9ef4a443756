/*
 * Links VoiceDetailActivity's annotated fields to views found by id and adds click listeners that
 * call its clearRecording, confirm, repit and editTitle methods. The two-argument constructor does
 * every lookup against a source view, and the one-argument form uses the activity's decor view.
 * unbind() undoes this: it clears the eight view fields, removes the four listeners and drops its
 * own references, so it can run only once.
 */
package com.fennovel.oldman.voice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;
import com.weigan.loopview.LoopView;

public class VoiceDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    private VoiceDetailActivity target;

    /**
     * Views whose listeners are kept so that unbind can remove them.
     */
    private View clearView;
    private View confirmView;
    private View repitView;
    private View titleView;

    @UiThread
    public VoiceDetailActivity_ViewBinding(VoiceDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoiceDetailActivity_ViewBinding(final VoiceDetailActivity target, View source) {
        this.target = target;

        // Required lookups throw, naming the described field, when the layout lacks the id or the
        // view has another type.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.voice, "field 'mImageView'", ImageView.class);
        target.mRepit = Utils.findRequiredViewAsType(source, R.id.repit, "field 'mRepit'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tx_clear, "field 'tx_clear' and method 'clearRecording'");
        target.tx_clear = Utils.castView(view, R.id.tx_clear, "field 'tx_clear'", TextView.class);
        clearView = view;
        // Debounced listener, so extra taps arriving in the same frame on any debounced view are
        // dropped instead of calling clearRecording again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearRecording();
            }
        });
        target.tx_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'tx_name'", TextView.class);
        target.timeDown = Utils.findRequiredViewAsType(source, R.id.timeDown, "field 'timeDown'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'bt_confirm' and method 'confirm'");
        target.bt_confirm = Utils.castView(view, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
        target.loopViewH = Utils.findRequiredViewAsType(source, R.id.loopViewH, "field 'loopViewH'", LoopView.class);
        target.loopViewM = Utils.findRequiredViewAsType(source, R.id.loopViewM, "field 'loopViewM'", LoopView.class);
        // repitLay and titleLay only carry click handlers, so no activity field is assigned for
        // them.
        view = Utils.findRequiredView(source, R.id.repitLay, "method 'repit'");
        repitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.repit();
            }
        });
        view = Utils.findRequiredView(source, R.id.titleLay, "method 'editTitle'");
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editTitle();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceDetailActivity target = this.target;
        // A second unbind throws at once, since the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mRepit = null;
        target.tx_clear = null;
        target.tx_name = null;
        target.timeDown = null;
        target.bt_confirm = null;
        target.loopViewH = null;
        target.loopViewM = null;

        clearView.setOnClickListener(null);
        clearView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        repitView.setOnClickListener(null);
        repitView = null;
        titleView.setOnClickListener(null);
        titleView = null;
    }
}
