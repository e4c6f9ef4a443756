/*
 * Base popup that inflates its content view and binds annotated views with ButterKnife. It then
 * runs the subclass hooks setupContext, initViews and setupViews, in that order, from the
 * constructor. Each subclass supplies show, and clicks can be attached with a 500 ms throttle.
 */
package com.fennovel.common.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public abstract class BasePopupWindow extends PopupWindow {
    protected View anchorView;

    public BasePopupWindow(Context context, @LayoutRes int layoutId, View anchorView, int width,
                           int heightView) {
        // The final true makes the popup focusable. The hooks run inside this constructor, so
        // subclass field initializers have not yet run when the hooks are called.
        super(View.inflate(context, layoutId, null), width, heightView, true);
        //bindding控件
        View contentView = getContentView();
        if (contentView != null) ButterKnife.bind(this, contentView);
        this.anchorView = anchorView;
        setupContext(context);
        initViews();
        setupViews();
    }

    protected abstract void setupContext(Context context);

    protected abstract void initViews();

    protected abstract void setupViews();

    public abstract void show();

    /**
     * 统一设置节流点击监听
     */
    @SuppressLint("CheckResult")
    protected void setClickListener(@IdRes int viewId, Consumer<Object> listener) {
        setThrottleClickListener(findView(viewId), listener);
    }

    @SuppressLint({"CheckResult", "NewApi"})
    protected void setThrottleClickListener(View view, Consumer<Object> listener) {
        // throttleFirst passes only the first click in each 500 ms window: taps at 0, 200 and 600
        // ms deliver the ones at 0 and 600.
        RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }
    protected final <VT extends View> VT findView(@IdRes int id) {
        //noinspection unchecked
        return (VT) getContentView().findViewById(id);
    }

    public void setBackgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Sets the whole activity window's alpha, for example 0.5f to dim behind the popup and 1f
        // to restore it.
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }
}
