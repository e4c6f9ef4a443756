package com.fennovel.common.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.CheckResult;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fennovel.common.enums.TopBarType;
import com.fennovel.view.LoadingView;
import com.fennovel.view.LoadingWrapper;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

/**
 * Fragment counterpart of BaseActivity. The layout of getLayoutId is inflated and bound with
 * ButterKnife; with useStatusLayout it is wrapped in the loading/empty/error state view. Once the
 * view exists the hooks run in this order: initView, initData, initListener, initEvent,
 * registerEvents, bindEvents, onPostInit. The first load, onCreateLoad, follows at once, or for
 * a lazy fragment (isLazyLoad or isLazyLoadEnabled) together with lazyLoad once the fragment is
 * resumed, shown or made the visible page while it has its view.
 */
public abstract class BaseFragment extends Fragment implements BaseView, LoadingView.RetryListener,
        LifecycleProvider<FragmentEvent> {

    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Null unless useStatusLayout, or a subclass's initStateView, created it; the state methods
     * then do nothing.
     */
    protected LoadingWrapper loadingWrapper;

    private Unbinder unbinder;

    private Bundle savedState;

    private boolean loaded;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected void initListener() {
    }

    protected void initEvent() {
    }

    protected void registerEvents() {
    }

    protected void bindEvents() {
    }

    protected void onPostInit() {
    }

    protected void onCreateLoad(Bundle savedInstanceState) {
    }

    protected void lazyLoad() {
    }

    /**
     * Runs when a retry view of the state view is tapped.
     */
    protected void onReload() {
    }

    protected boolean isLazyLoad() {
        return false;
    }

    protected boolean isLazyLoadEnabled() {
        return false;
    }

    protected boolean useStatusLayout() {
        return true;
    }

    /**
     * Fragments draw no bar of their own.
     */
    protected TopBarType getTopBarType() {
        return TopBarType.None;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, contentView);
        if (!useStatusLayout()) {
            return contentView;
        }
        // The state view takes the content's place inside this frame, which stays the fragment's
        // view, so the fragment manager never sees the swap.
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initStateView(contentView);
        return root;
    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        savedState = savedInstanceState;
        initView(savedInstanceState);
        initData(savedInstanceState);
        initListener();
        initEvent();
        registerEvents();
        bindEvents();
        onPostInit();
        if (!isLazyLoad() && !isLazyLoadEnabled()) {
            loaded = true;
            onCreateLoad(savedInstanceState);
        }
    }

    private void loadIfVisible() {
        if (loaded || getView() == null || isHidden() || !getUserVisibleHint()) {
            return;
        }
        loaded = true;
        lazyLoad();
        onCreateLoad(savedState);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        loadIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        if (loadingWrapper != null) {
            loadingWrapper.release();
            loadingWrapper = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // A recreated view is loaded again.
        loaded = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    @CheckResult
    @NonNull
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * A stream bound in onViewCreated ends at DESTROY_VIEW, one bound in onResume at PAUSE.
     */
    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    protected void initStateView(Object target) {
        loadingWrapper = LoadingWrapper.wrap(target);
        loadingWrapper.setRetryListener(this);
    }

    @Override
    public void onRetry() {
        onReload();
    }

    public void showContent() {
        if (loadingWrapper != null) {
            loadingWrapper.showContent();
        }
    }

    public void showContentView() {
        showContent();
    }

    public void refreshContent() {
        showContent();
    }

    public void showEmpty() {
        if (loadingWrapper != null) {
            loadingWrapper.showNoData();
        }
    }

    public void showLoadingView() {
        if (loadingWrapper != null) {
            loadingWrapper.showLoading();
        }
    }

    public void setEmptyView(View emptyView) {
        if (loadingWrapper != null) {
            loadingWrapper.setEmptyView(emptyView);
        }
    }

    public void setErrorLayout(View emptyView) {
        setEmptyView(emptyView);
    }

    public void setErrorView(View emptyView) {
        setEmptyView(emptyView);
    }

    protected void onContentViewChanged(View emptyView) {
        setEmptyView(emptyView);
    }

    public void setRetryView(View retryView) {
        if (loadingWrapper != null) {
            loadingWrapper.setRetryView(retryView);
        }
    }

    /**
     * Unchecked cast: a wrong T throws ClassCastException at the caller; an unknown id returns
     * null.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(View root, @IdRes int id) {
        return (T) root.findViewById(id);
    }

    protected void bindClick(@IdRes int resId, Consumer listener) {
        subscribeClick(getView().findViewById(resId), listener);
    }

    /**
     * Only the first click in any 500 ms passes; the listener runs on the main thread.
     */
    @SuppressLint("CheckResult")
    protected void subscribeClick(View view, Consumer listener) {
        RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    /**
     * Pads a header view below the status bar, as BaseActivity.setBarView does.
     */
    protected void fitStatusBar(View barView) {
        ImmersionBar.setTitleBar(getActivity(), barView);
    }

    protected void setHeaderView(View barView) {
        fitStatusBar(barView);
    }
}
