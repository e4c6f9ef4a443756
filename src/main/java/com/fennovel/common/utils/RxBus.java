package com.fennovel.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Process-wide event bus. Events are delivered on the main thread, only to subscribers present
 * when they are posted, and each subscription ends with its owner's lifecycle.
 */
public final class RxBus {

    private static final Subject<Object> BUS = PublishSubject.create().toSerialized();

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private RxBus() {
    }

    public static void post(Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            BUS.onNext(event);
        } else {
            MAIN_HANDLER.post(() -> BUS.onNext(event));
        }
    }

    /**
     * Events of the given class (and its subclasses) until the owner's matching lifecycle event,
     * e.g. DESTROY for a subscription made in onCreate.
     */
    public static <T> Observable<T> toObservable(Class<T> eventType, LifecycleProvider<?> owner) {
        return BUS.ofType(eventType).compose(owner.<T>bindToLifecycle());
    }

    public static <T> Observable<T> observe(Class<T> eventType, LifecycleProvider<?> owner) {
        return toObservable(eventType, owner);
    }
}
