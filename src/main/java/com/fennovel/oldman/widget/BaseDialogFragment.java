/*
 * Base for dialog fragments whose subclasses supply a layout resource and two set-up hooks.
 * onCreateView inflates that layout without attaching it to the container. onViewCreated then
 * binds ButterKnife fields before calling initViews and then initData, so both hooks can use bound
 * views.
 */
package com.fennovel.oldman.widget;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViews(view);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

    protected abstract void initViews(View view);

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * Looks the view up under the fragment's root from getView(), so it only works once
     * onCreateView has returned a view.
     */
    protected void bindThrottledClick(@IdRes int id, Consumer action) {
        View view = findView(getView(), id);
        throttleClick(view, action);
    }

    @SuppressLint("CheckResult")
    protected void throttleClick(View view, Consumer action) {
        // Only the first click in each 500 ms window reaches the action and the rest are dropped;
        // the action runs on the main thread.
        RxView.clicks(view).throttleFirst(500
                , TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(action);
    }

    protected final <VT extends View> VT findView(View view, @IdRes int resId) {
        return view.findViewById(resId);
    }
}
