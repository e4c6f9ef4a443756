/*
 * Base class for compound views built on a LinearLayout. The constructor inflates the subclass
 * layout into this view and binds ButterKnife fields. It then reads the subclass's styleable
 * attributes twice, once per attribute index and once as a whole TypedArray. Finally it calls
 * initView, initData and initListener, in that order. bindClick gives subclasses click handling
 * that drops repeat taps.
 */
package com.fennovel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public abstract class BaseLlCustomCompositeView extends LinearLayout {


    public BaseLlCustomCompositeView(Context context) {
        this(context, null);
    }

    public BaseLlCustomCompositeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLlCustomCompositeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These hooks run inside the superclass constructor, before the subclass's field
        // initializers and constructor body, so they must not rely on fields the subclass sets
        // there.
        View parent = View.inflate(context, getLayoutId(), this);
        // View.inflate with a root returns that root, so this binds against this view itself.
        ButterKnife.bind(parent);
        readAttributes(context, attrs);
        initStyledAttributes(context, attrs);
        initView();
        initData();
        initListener();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // With the default empty getAttrs the array has length 0, and onAttributeRead is never
        // called.
        TypedArray a = context.obtainStyledAttributes(attrs, getAttrs());
        final int count = a.length();
        // Only attributes actually set in XML or a style are listed, and getIndex maps position i
        // to the styleable index passed to onAttributeRead.
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            onAttributeRead(attr, a);
        }
        // Recycling returns the TypedArray to the pool, so it must not be read after this line.
        a.recycle();
    }


    protected void initStyledAttributes(Context context, AttributeSet attrs) {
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

    protected void bindClick(@IdRes int id, Consumer<Object> onNext) {
        bindClick(findViewById(id), onNext);
    }

    @SuppressLint("CheckResult")
    protected void bindClick(View view, Consumer<Object> onNext) {
        // throttleFirst passes the first click and drops any others for 500 ms, so a double tap
        // calls onNext once.
        RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();


}
