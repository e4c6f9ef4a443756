/*
 * Turns SearchView query events into an observable whose values come from aa.a, called with the
 * view, a query text and a submit flag. Subscribing on the main thread creates an inner listener
 * that serves both as the observer's disposable and as the view's query listener; disposing it
 * removes the listener. The initial value uses the current query with the flag false.
 */
package com.jakewharton.rxbinding2.support.v7.a;

import android.support.v7.widget.SearchView;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

final class y extends InitialValueObservable<aa> {
  final SearchView a;

  y(SearchView view) {
    this.a = view;
  }

  @Override
  protected void a(Observer<? super aa> observer) {
    if (!Preconditions.checkMainThread(observer)) {
      return;
    }
    y.a listener = new y.a(a, observer);
    observer.onSubscribe(listener);
    a.setOnQueryTextListener(listener);
  }

  @Override
  protected aa getInitialValue() {
    return c();
  }

  protected aa c() {
    return aa.a(a, a.getQuery(), false);
  }

  final class a extends MainThreadDisposable
      implements SearchView.OnQueryTextListener {
    private final SearchView b;
    private final Observer<? super aa> c;

    a(SearchView view, Observer<? super aa> observer) {
      b = view;
      this.c = observer;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
      if (!isDisposed()) {
        c.onNext(aa.a(y.this.a, newText, false));
        return true;
      }
      return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
      if (!isDisposed()) {
        // A submit rereads the view's query instead of using the query argument, and passes the
        // flag true.
        c.onNext(aa.a(y.this.a, y.this.a.getQuery(), true));
        return true;
      }
      return false;
    }

    @Override
    protected void onDispose() {
      b.setOnQueryTextListener(null);
    }
  }
}
