/*
 * Wires a FenceActivity to its layout. The constructor looks up each required view under a root
 * view and casts it into the activity's fields. It attaches click listeners that forward taps to
 * confirm, searchLay, layAdd, add and less. The five clickable views are also held here so unbind
 * can later detach their listeners. unbind clears the activity's fields and these references, and
 * works only once.
 */
package com.fennovel.oldman.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.fennovel.oldman.R;
import com.fennovel.oldman.widget.VerticalSeekBar;

public class FenceActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private FenceActivity target;

    /**
     * Each of these view fields exists only so unbind can remove the click listener set on that
     * view.
     */
    private View viewConfirm;

    private View viewSearchLay;

    private View viewLayAdd;

    private View viewAdd;

    private View viewLess;

    @UiThread
    public FenceActivity_ViewBinding(FenceActivity target) {
        // Searches the whole window, so the activity's content view must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FenceActivity_ViewBinding(final FenceActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn; the matching field below keeps each one.
        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given type,
        // and the quoted text names the field in that error.
        target.checkIn = Utils.findRequiredViewAsType(source, R.id.checkIn, "field 'checkIn'", CheckBox.class);
        target.checkOut = Utils.findRequiredViewAsType(source, R.id.checkOut, "field 'checkOut'", CheckBox.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", TextureMapView.class);
        target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", VerticalSeekBar.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.fenceLimits, "field 'mTextView'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.localImg, "field 'mImageView'", ImageView.class);
        target.circleImg = Utils.findRequiredViewAsType(source, R.id.circleImg, "field 'circleImg'", ImageView.class);
        // bt_confirm is both a field and a click target, so it is looked up once as a plain View
        // and then cast.
        view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'bt_confirm' and method 'confirm'");
        target.bt_confirm = Utils.castView(view, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
        viewConfirm = view;
        // The debouncing wrapper suppresses a rapid repeat tap, so a double tap does not call
        // confirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
        // searchLay, layAdd, add and less are only click targets, with no activity field.
        view = Utils.findRequiredView(source, R.id.searchLay, "method 'searchLay'");
        viewSearchLay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchLay();
            }
        });
        view = Utils.findRequiredView(source, R.id.layAdd, "method 'layAdd'");
        viewLayAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.layAdd();
            }
        });
        view = Utils.findRequiredView(source, R.id.add, "method 'add'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.add();
            }
        });
        view = Utils.findRequiredView(source, R.id.less, "method 'less'");
        viewLess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.less();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FenceActivity target = this.target;
        // A second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so any later call fails the check above.
        this.target = null;

        target.checkIn = null;
        target.checkOut = null;
        target.mMapView = null;
        target.seekbar = null;
        target.mEditText = null;
        target.mTextView = null;
        target.mImageView = null;
        target.circleImg = null;
        target.bt_confirm = null;

        // The listeners capture the activity, so removing them stops the views from keeping it
        // reachable.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewSearchLay.setOnClickListener(null);
        viewSearchLay = null;
        viewLayAdd.setOnClickListener(null);
        viewLayAdd = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewLess.setOnClickListener(null);
        viewLess = null;
    }
}
