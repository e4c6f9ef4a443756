/*
 * Inserts a LoadingView between a target and its parent. It finds the parent and the content view
 * for an Activity, a Fragment or a View. It takes the content out and adds a LoadingView holding
 * that content at the same child index, with the same layout params. The public methods forward
 * state changes, replacement views and the retry listener to that LoadingView.
 */
package com.fennovel.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

/**
 * 用LoadingView包裹Activity、Fragment或View的内容，
 * 在内容、加载中、无数据和网络错误几种状态之间切换
 */

public class LoadingWrapper {

    private LoadingView loadingView;

    private LoadingWrapper(Object target) {
        Context context;
        ViewGroup parent;
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            // android.R.id.content is the frame holding the activity's layout, and its first child
            // is taken as the content below.
            parent = (ViewGroup) activity.findViewById(android.R.id.content);
            context = activity;
        } else if (target instanceof Fragment) {
            Fragment fragment = (Fragment) target;
            Activity activity = fragment.getActivity();
            // The fragment's view must already exist. Its parent container's first child is
            // wrapped, which is the fragment's view when that view is the container's first child.
            parent = (ViewGroup) fragment.getView().getParent();
            context = activity;
        } else if (target instanceof View) {
            View view = (View) target;
            context = view.getContext();
            // A View without a parent is treated as the container itself, so its first child is
            // wrapped instead.
            if (view.getParent() == null) {
                parent = (ViewGroup) view;
            } else {
                parent = (ViewGroup) view.getParent();
            }
        } else {
            throw new IllegalArgumentException("the argument's type must be Fragment or Activity: init(context)");
        }
        int index = 0;
        View contentView;
        if (target instanceof View && parent != target) {
            contentView = (View) target;
            int i = parent.indexOfChild(contentView);
            // The LoadingView takes the target's old position; for example, a target at index 2
            // among three children stays last.
            if (i != -1) {
                index = i;
            }
        } else {
            // For an Activity, a Fragment or a View without a parent, the first child is taken as the content.
            contentView = parent.getChildAt(0);
        }

        // The params are read before removal and reused, so the LoadingView keeps the content's
        // size and placement in the parent.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The content must leave its parent before LoadingView.setContentView can add it, because
        // a view has only one parent at a time.
        parent.removeView(contentView);
        loadingView = new LoadingView(context);
        loadingView.setContentView(contentView);
        parent.addView(loadingView, index, layoutParams);
    }

    public static LoadingWrapper wrap(Object target) {
        return new LoadingWrapper(target);
    }


    public void showContent() {
        if (loadingView != null) {
            loadingView.showContent();
        }

    }

    public void showNetError() {
        if (loadingView != null) {
            loadingView.showNetError();
        }

    }

    public void showNoData() {
        if (loadingView != null) {
            loadingView.showNoData();
        }
    }


    public void showLoading() {
        if (loadingView != null) {
            loadingView.showLoading();
        }
    }

    public void release() {
        if (loadingView != null) {
            loadingView.release();
        }
    }

    public void setRetryView(View view) {
        if (loadingView != null) {
            loadingView.setRetryView(view);
        }
    }

    public void setEmptyView(View view) {

        if (loadingView != null) {
            loadingView.setEmptyView(view);
        }
    }

    /**
     * The listener runs after an error or no-data click has switched back to loading.
     */
    public void setRetryListener(LoadingView.RetryListener listener){
        loadingView.setNetWorkRetryListener(listener);
    }
}
