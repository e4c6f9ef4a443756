/*
 * Same construction scheme as the LinearLayout base, built on a RelativeLayout. The subclass
 * layout is inflated into this view, ButterKnife binds with this view as target, and attributes
 * are read per index and then as a whole. The hooks run in the order initView, initListener,
 * initData, so listeners are already in place when data loads, the reverse of the LinearLayout
 * base.
 */
package com.fennovel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public abstract class BaseRlCustomCompositeView extends RelativeLayout {


    public BaseRlCustomCompositeView(Context context) {
        this(context, null);
    }

    public BaseRlCustomCompositeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRlCustomCompositeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View parent = View.inflate(context, getLayoutId(), this);
        // parent is this same view, because inflate attaches the layout to it and returns the
        // root.
        ButterKnife.bind(this, parent);
        readAttributes(context, attrs);
        initStyledAttributes(context, attrs);
        initView();
        initListener();
        initData();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // An empty getAttrs, the default, yields no entries and so no onAttributeRead calls; each
        // index given comes from an attribute actually set.
        TypedArray a = context.obtainStyledAttributes(attrs, getAttrs());
        final int count = a.length();
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            onAttributeRead(attr, a);
        }
        a.recycle();
    }


    /**
     * Private here, unlike in the LinearLayout base, so subclasses customize only through
     * onStyleAttributes.
     */
    private void initStyledAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, getAttrs());
        onStyleAttributes(a);
        a.recycle();
    }

    protected int[] getAttrs() {
        return new int[0];
    }

    protected void onAttributeRead(int attr, TypedArray a) {
    }

    protected void onStyleAttributes(TypedArray a) {
    }

    protected abstract void initView();

    protected void bindClick(@IdRes int id, Consumer<Object> onNext) {
        bindClick(findViewById(id), onNext);
    }

    protected void bindClick(View view, Consumer<Object> onNext) {
        // The first click passes and later ones within 500 ms are dropped, with onNext delivered
        // on the main thread.
        RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext);
    }

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract int getLayoutId();
}
