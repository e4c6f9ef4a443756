/*
 * Presenter base that holds its view only through a weak reference. getView returns null before
 * attachView, after onDestroy, or once the view is collected, so callers must check its result;
 * attachView rejects a null view.
 */
package com.fennovel.common.base;

import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * 基于弱引用的基础Presenter, 请继承该类并遵循弱引用的使用规则
 */
public abstract class BasePresenter<VIEW extends BaseView> implements DefaultLifecycleObserver {

    private WeakReference<VIEW> viewRef;

    protected void attachView(VIEW view) {
        viewRef = new WeakReference<>(Objects.requireNonNull(view));
    }

    protected VIEW getView() {
        return viewRef == null ? null : viewRef.get();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner activity) {
        if (viewRef != null)
            viewRef.clear();
        viewRef = null;
    }
}
