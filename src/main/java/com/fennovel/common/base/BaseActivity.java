/*
 * Base for screens: onCreate builds each window in a fixed order of status-bar styling, content
 * inflation under the chosen top bar, an optional state wrapper, ButterKnife binding, the
 * subclass's initData, initView and initEvents, a permission request, and finally the presenter.
 * Every lifecycle callback also pushes its ActivityEvent into one shared BehaviorSubject, which
 * lifecycle(), bindToLifecycle() and bindUntilEvent() read so Rx streams can end with the screen.
 * The show methods drive the optional LoadingWrapper, and the many empty protected methods are
 * hooks that subclasses override to act at each step.
 */
package com.fennovel.common.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.CheckResult;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OSUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.fennovel.common.R;
import com.fennovel.common.enums.StatusBarMode;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.common.utils.StatusBarUtils;
import com.fennovel.common.widget.TitleBar;
import com.fennovel.view.LoadingView;
import com.fennovel.view.LoadingWrapper;
import com.fennovel.view.ProgressDialogHelper;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Activity的基类
 *
 * @param <P> Presenter类型
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView,
        TitleBar.OnTitleBarListener, LoadingView.RetryListener, LifecycleProvider {

    /**
     * A BehaviorSubject replays the latest event, so a stream bound after onResume still sees the
     * screen as resumed; this is the single source for every bind method below.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Set only by initStateView, which createContentView calls when useStateView() is true; while
     * null, every show and set view method below does nothing.
     */
    protected LoadingWrapper stateView;
    /**
     * Created lazily by the first showLoadingDialog call and reused after that.
     */
    protected ProgressDialogHelper loadingDialog;
    /**
     * Assigned only when the Toolbar top bar type is inflated, otherwise null.
     */
    protected Toolbar toolbar;
    /**
     * Assigned only when the TitleBar top bar type is inflated, otherwise null.
     */
    protected TitleBar titleBar;
    /**
     * Null until the end of onCreate, so initData, initView and initEvents all run before the
     * presenter exists.
     */
    protected P presenter;

    @CheckResult
    @NonNull
    @Override
    public LifecycleTransformer bindUntilEvent(@NonNull Object untilEvent) {

        // The cast throws ClassCastException for any event that is not an ActivityEvent.
        return bindUntilActivityEvent((ActivityEvent) untilEvent);
    }
    
    /**
     * Called after views are inflated and bound, before initView and initEvents.
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Returning zero makes onCreate skip inflation entirely, so there is no content, no state
     * wrapper and no onContentViewLoaded call.
     */
    @LayoutRes
    protected abstract int getLayoutId2();

    protected abstract void initView();

    protected abstract void initEvents(Bundle savedInstanceState);

    /**
     * May return null, in which case onCreate attaches nothing and registers no lifecycle
     * observer.
     */
    protected abstract P createPresenter();

    protected void onToolbarReady(Toolbar toolbar) {

    }

    protected void onContentViewLoaded(View contentView) {

    }

    protected void onTitleBarReady(TitleBar titleBar) {

    }

    /**
     * True selects root_layout_linear and false root_layout_merge for both top-bar layouts;
     * ignored for TopBarType.None.
     */
    protected boolean useLinearLayout() {
        return true;
    }

    protected void onLoadingShown() {

    }

    protected boolean shouldShowContent() {
        return true;
    }

    protected void onStateUpdated() {

    }

    @Override
    public void onTitleRightClick() {

    }

    @Override
    public void onErrorRetry() {

    }

    protected void onContentShownHook() {

    }

    @Override
    public void onLoadingRetry() {

    }

    protected void onContentShown() {

    }

    protected void onContentViewChanged(View contentView) {

    }

    /**
     * Defaults to false, so subclasses must opt in before showLoading and the other state calls
     * have any effect.
     */
    protected boolean useStateView() {
        return false;
    }

    protected boolean isButterKnifeEnabled() {
        return true;
    }

    protected void onViewInflated() {

    }

    /**
     * The first child of android.R.id.content; with a top bar this is the shared root layout
     * holding the bar, not the subclass layout alone.
     */
    public View getContentView() {
        return getContentParent().getChildAt(0);
    }

    public ViewGroup getContentParent() {
        return findViewById(android.R.id.content);
    }

    /**
     * Branches on getTopBarType(): None inflates the layout and sets it as the whole content,
     * while TitleBar and Toolbar inflate a shared root with a bar stub and a content stub; any
     * other type leaves contentView null. The state wrapper then wraps the Activity itself for
     * None, or the inflated content view otherwise.
     */
    protected View createContentView() {
        View contentView = null;
        if (getTopBarType() == TopBarType.None) {
            contentView = getLayoutInflater().inflate(getLayoutId2(), null);
            setContentView(contentView);
        } else if (getTopBarType() == TopBarType.TitleBar) {
            contentView = createTitleBarLayout();
        } else if (getTopBarType() == TopBarType.Toolbar) {
            contentView = createToolbarLayout();
        }

        if (useStateView()) {
            initStateView(getTopBarType() == TopBarType.None ? (Object) this : (Object) contentView);
        }

        // Runs after the state wrapper is set up but before ButterKnife binding in onCreate.
        onViewInflated();

        return contentView;
    }

    public void setBarView(View barView) {

        ImmersionBar.setTitleBar(this, barView);
    }

    /**
     * Used for StatusBarMode.Color at the very start of onCreate, so the colored bar and
     * fitsSystemWindows apply before any content is inflated.
     */
    protected void initImmersionBarColor() {

        ImmersionBar.with(this).statusBarColor(getStatusBarColor()).fitsSystemWindows(true).init();

        applyStatusBarLightMode();
    }

    protected void initImmersionBarScreen() {

        // Passes titleBar, which is still null unless the TitleBar type was inflated; that is why
        // onCreate calls this only after content inflation.
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().titleBar(titleBar).init();

        applyStatusBarLightMode();
    }

    @ColorRes
    protected int getStatusBarColor() {

        return R.color.colorPrimary;
    }

    /**
     * Chooses a different mode value for MIUI 6 or later, Flyme 4 or later, and all other systems,
     * and asks StatusBarUtils for light status bar icons with it.
     */
    private void applyStatusBarLightMode() {

        if (OSUtils.isMIUI6Later()) {
            StatusBarUtils.setStatusBarLightMode(this, 1);
        } else if (OSUtils.isFlymeOS4Later()) {
            StatusBarUtils.setStatusBarLightMode(this, 2);
        } else {
            StatusBarUtils.setStatusBarLightMode(this, 3);
        }
    }

    /**
     * Same system selection as applyStatusBarLightMode, but requesting dark mode.
     */
    private void applyStatusBarDarkMode() {

        if (OSUtils.isMIUI6Later()) {
            StatusBarUtils.setStatusBarDarkMode(this, 1);
        } else if (OSUtils.isFlymeOS4Later()) {
            StatusBarUtils.setStatusBarDarkMode(this, 2);
        } else {
            StatusBarUtils.setStatusBarDarkMode(this, 3);
        }
    }


    /**
     * Color styles the bar at the start of onCreate and Screen after inflation; onDestroy releases
     * ImmersionBar for any value except None.
     */
    protected StatusBarMode getStatusBarMode() {

        return StatusBarMode.Color;
    }

    @SuppressLint("RestrictedApi")
    protected View createToolbarLayout() {
        super.setContentView(useLinearLayout() ? R.layout.root_layout_linear : R.layout.root_layout_merge);
        ViewStub titleBarStub = findViewById(R.id.title_bar_stub);
        titleBarStub.setLayoutResource(R.layout.inc_toolbar);
        titleBarStub.inflate();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if no action bar was set; the up arrow enabled here reaches
        // onOptionsItemSelected as android.R.id.home.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ViewStub contentStub = findViewById(R.id.contentVs);
        contentStub.setLayoutResource(getLayoutId2());
        // ViewStub.inflate returns the root of the inflated subclass layout, which becomes the
        // content view handed to onContentViewLoaded and the state wrapper.
        return contentStub.inflate();
    }

    @SuppressLint("RestrictedApi")
    protected View createTitleBarLayout() {
        super.setContentView(useLinearLayout() ? R.layout.root_layout_linear : R.layout.root_layout_merge);
        ViewStub titleBarStub = findViewById(R.id.title_bar_stub);
        titleBarStub.setLayoutResource(R.layout.inc_title_bar);
        titleBarStub.inflate();
        titleBar = findViewById(R.id.titleBar);
        // This Activity is the listener, and its onTitleBackClick and onTitleRightClick implement
        // that interface.
        titleBar.setOnTitleBarListener(this);
        ViewStub contentStub = findViewById(R.id.contentVs);
        contentStub.setLayoutResource(getLayoutId2());
        return contentStub.inflate();
    }

    /**
     * Defaults to TitleBar; createContentView and setTitle both branch on this value, so
     * overriding it changes both.
     */
    protected TopBarType getTopBarType() {
        return TopBarType.TitleBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Color styling has to precede inflation, while Screen styling below waits until the title
        // bar exists.
        if (getStatusBarMode() == StatusBarMode.Color) {
            initImmersionBarColor();
        }

        logLifecycle("onCreate");
        // CREATE is emitted before the views exist, so streams bound during initData or initView
        // already see a created screen.
        lifecycleSubject.onNext(ActivityEvent.CREATE);

        if (getLayoutId2() != 0) {
            View contentView = createContentView();

            onContentViewLoaded(contentView);
        }

        if (getStatusBarMode() == StatusBarMode.Screen) {
            initImmersionBarScreen();
        }

        // Binding happens after inflation so ButterKnife can find the inflated views.
        if (isButterKnifeEnabled()) {
            ButterKnife.bind(this);
        }

        if (titleBar != null) {
            onTitleBarReady(titleBar);
        }

        if (toolbar != null) {
            onToolbarReady(toolbar);
        }

        initData(savedInstanceState);
        initView();
        initEvents(savedInstanceState);

        // Only getRequiredPermissions feeds the request; a null or empty array asks for nothing.
        requestPermissions(getRequiredPermissions());

        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            // As a lifecycle observer, the presenter receives the Activity's later lifecycle
            // callbacks.
            getLifecycle().addObserver(presenter);
        }

    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        logLifecycle("onStart");
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();

        logLifecycle("onResume");
        lifecycleSubject.onNext(ActivityEvent.RESUME);

    }

    @Override
    @CallSuper
    protected void onPause() {
        // PAUSE is emitted before super.onPause, so bound streams end before the framework pauses,
        // the mirror of START being emitted after super.onStart.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);

        super.onPause();
        logLifecycle("onPause");

    }

    @Override
    @CallSuper
    protected void onStop() {
        // STOP is likewise emitted before the framework stops the Activity.
        lifecycleSubject.onNext(ActivityEvent.STOP);
        logLifecycle("onStop");
        super.onStop();

    }

    @Override
    @CallSuper
    protected void onDestroy() {

        // DESTROY goes out first so bound streams end before the wrapper is released and the
        // Activity is torn down.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (stateView != null) {
            stateView.release();
        }
        super.onDestroy();

        if (getStatusBarMode() != StatusBarMode.None) {
            ImmersionBar.with(this).destroy();
        }
    }

    /**
     * Without a stateView, these calls do nothing and no hook runs. The screens call showLoading()
     * as a load starts, showContent() once its data is in, showEmpty() for an empty result (the
     * view set by setEmptyView) and showError() when the load fails (the view set by setRetryView).
     */
    public void showLoading() {
        if (stateView != null) {
            stateView.showLoading();
            // The hook runs only after the wrapper has switched to its loading view.
            onLoadingShown();
        }
    }

    public void showError() {
        if (stateView != null) {
            stateView.showNetError();
            // showEmpty calls this same hook, so an override fires for both errors and empty
            // results.
            onStateUpdated();
        }
    }

    public void showContent() {
        if (stateView != null) {
            stateView.showContent();
            onContentShownHook();
        }
    }

    public void showEmpty() {
        if (stateView != null) {
            stateView.showNoData();
            onStateUpdated();
        }
    }

    public void setEmptyView(View emptyView) {
        if (stateView != null) {
            stateView.setEmptyView(emptyView);
        }
    }

    public void setRetryView(View retryView) {
        if (stateView != null) {
            stateView.setRetryView(retryView);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Must run after onCreate has inflated the bar, since titleBar and toolbar are null before
        // that; the Toolbar branch writes into the tool_bar_title TextView inside the toolbar
        // layout.
        if (getTopBarType() == TopBarType.None) {
            super.setTitle(title);
        } else if (getTopBarType() == TopBarType.TitleBar) {
            titleBar.setTitle(title);
        } else if (getTopBarType() == TopBarType.Toolbar) {
            ((TextView) toolbar.findViewById(R.id.tool_bar_title)).setText(title);
        }
    }

    @Override
    public void onTitleBackClick() {
        onBackPressed();
    }

    protected void bindClick(@IdRes int resId, Consumer listener) {
        // Looks up the view by id and subscribes to its clicks.
        subscribeClick(findViewById(resId), listener);
    }

    @SuppressLint("CheckResult")
    protected void subscribeClick(View view, Consumer listener) {
        // throttleFirst passes the first click and drops the rest for 500 ms, so taps at 0, 200
        // and 600 ms reach the listener at 0 and 600.
        RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    public void showLoadingDialogRes(@StringRes int msgResId) {
        showLoadingDialog(getString(msgResId));
    }

    public void showLoadingDialog(String msg) {
        if (loadingDialog == null)
            loadingDialog = new ProgressDialogHelper();
        // Each call shows the dialog again with the new message on the same helper.
        loadingDialog.showProgress(this, msg, true);
    }

    public void dismissLoadingDialog() {
        // The isShowing check turns repeated calls, or calls made before any dialog was shown,
        // into no-ops.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home is the up arrow enabled in createToolbarLayout and is mapped to onBackPressed like
        // the title bar back click.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 返回生命周期
     *
     * @return 绑定生命周期
     */

    @Override
    @CheckResult
    @NonNull
    public final Observable<ActivityEvent> lifecycle() {
        // hide() exposes the subject as a plain Observable, so callers cannot push events into it.
        return lifecycleSubject.hide();
    }

    /**
     * 绑定指定生命周期
     *
     * @param event
     * @param <T>   泛型
     * @return 绑定生命周期
     */
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilActivityEvent(@NonNull ActivityEvent event) {
        // Streams composed with this transformer complete when the given event is emitted.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @CheckResult
    @NonNull
    public final LifecycleTransformer bindToLifecycle() {
        // Ends streams at the event that mirrors the one current when they subscribe, for example
        // PAUSE for one bound after RESUME, or DESTROY for one bound after CREATE.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    private void logLifecycle(String msg) {
        // Logs at error level, tagged with the subclass name.
        Log.e(getClass().getSimpleName(), "================== " + msg);
    }

    protected void initStateView(Object target) {
        // The target is either the Activity or a content View, as chosen in createContentView.
        stateView = LoadingWrapper.wrap(target);
        // Retry taps from the wrapper come back to onRetry, which forwards them to onRetry2.
        stateView.setRetryListener(this);
    }

    @Override
    public void onRetry() {
        onRetry2();

    }

    protected void onRetry2() {

    }

    protected String[] getPermissions() {
        return null;
    }

    protected String[] getRequiredPermissions() {
        return null;
    }

    @SuppressLint("CheckResult")
    protected void requestPermissions(String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            return;
        }

        // requestEach emits one Permission per requested name and then completes, and onComplete
        // sorts out the overall result.
        new RxPermissions(this).requestEach(permissions).subscribe(new Observer() {

            ArrayList<String> rationale;
            ArrayList<String> denied;

            @Override
            public void onSubscribe(Disposable d) {
                // The lists are created per subscription in onSubscribe, before any onNext
                // arrives.
                rationale = new ArrayList<>();
                denied = new ArrayList<>();
            }

            @Override
            public void onNext(Object o) {
                handlePermission((Permission) o);
            }

            public void handlePermission(Permission permission) {
                // Granted names go into neither list, names refused but still askable go into
                // rationale, and names refused without rationale go into denied; for example
                // CAMERA granted, LOCATION refused once and STORAGE refused permanently give
                // rationale [LOCATION] and denied [STORAGE].
                if (permission.shouldShowRequestPermissionRationale) {
                    rationale.add(permission.name);
                } else if (!permission.granted) {
                    denied.add(permission.name);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // 两个列表都为空，说明权限全部已授予
                if (rationale.isEmpty() && denied.isEmpty()) {
                    onPermissionsGranted();
                } else {
                    onPermissionsDenied(rationale, denied);
                }
            }
        });
    }

    /**
     * Called only when every requested permission was granted.
     */
    protected void onPermissionsGranted() {

    }

    /**
     * rationale holds names the user refused but may be asked about again, and denied holds names
     * refused without a rationale.
     */
    protected void onPermissionsDenied(ArrayList<String> rationale, ArrayList<String> denied) {

    }

}
