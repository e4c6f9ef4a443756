/*
 * Turns SearchView text changes into an observable of the query text, starting with the view's
 * current query. Subscribing on the main thread installs an inner listener that doubles as the
 * observer's disposable and removes itself from the view on dispose.
 */
package com.jakewharton.rxbinding2.support.v7.a;

import android.support.v7.widget.SearchView;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

final class z extends InitialValueObservable<CharSequence> {
  private final SearchView a;

  z(SearchView view) {
    this.a = view;
  }

  @Override
  protected void a(Observer<? super CharSequence> observer) {
    if (!Preconditions.checkMainThread(observer)) {
      return;
    }
    z.a listener = new z.a(a, observer);
    observer.onSubscribe(listener);
    a.setOnQueryTextListener(listener);
  }

  @Override
  protected CharSequence getInitialValue() {
    return c();
  }

  protected CharSequence c() {
    return a.getQuery();
  }

  final class a extends MainThreadDisposable
      implements SearchView.OnQueryTextListener {
    private final SearchView b;
    private final Observer<? super CharSequence> c;

    a(SearchView view, Observer<? super CharSequence> observer) {
      b = view;
      this.c = observer;
    }

    @Override protected void onDispose() {
      b.setOnQueryTextListener(null);
    }

    @Override public boolean onQueryTextChange(String newText) {
      if (!isDisposed()) {
        // After disposal, changes emit nothing and return false.
        c.onNext(newText);
        return true;
      }
      return false;
    }

    /**
     * Submits are not emitted; returning false leaves the SearchView's default submit handling in
     * place.
     */
    @Override public boolean onQueryTextSubmit(String query) {
      return false;
    }
  }
}
