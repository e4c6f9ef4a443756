package com.jakewharton.rxbinding2.support.v7.a;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.v7.widget.SearchView;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.functions.Consumer;

/** Observable operators on instances of a {@link SearchView}. */
public final class w {
  /**
   * Create an observable of event of query actions performed on {@code view}. Subscribing to it
   * will
   * register a {@link SearchView.OnQueryTextListener}. Avoid leaks by unsubscribing.
   */
  @CheckResult
  @NonNull
  public static InitialValueObservable<aa> a(@NonNull SearchView view) {
    Preconditions.checkNotNull(view, "view == null");
    return new y(view);
  }

  /**
   * Create an observable of character sequences for query text changes (as the user types) on
   * {@code view}. Subscribing to it will register on a {@link SearchView.OnQueryTextListener}.
   * Avoid leaks by unsubscribing.
   */
  @CheckResult
  @NonNull
  public static InitialValueObservable<CharSequence> b(@NonNull SearchView view) {
    Preconditions.checkNotNull(view, "view == null");
    // A SearchView holds one query text listener, so subscribing here replaces any listener set by
    // the other observable.
    return new z(view);
  }

  /** An action which sets the query of {@code view} from a sequence character string. */
  @CheckResult
  @NonNull
  public static Consumer<? super CharSequence> a(@NonNull final SearchView view, final boolean submit) {
    // The view is captured by the returned consumer, and each accepted sequence calls setQuery on
    // that same view.
    Preconditions.checkNotNull(view, "view == null");
    return sequence -> a(view, submit, sequence);
  }

  private static void a(@NonNull final SearchView view, final boolean submit, final CharSequence sequence) throws Exception {
    // With submit true, SearchView also submits the query, which fires onQueryTextSubmit on the
    // listener currently registered.
    view.setQuery(sequence, submit);
  }

  private w() {
    throw new AssertionError("No instances.");
  }
}
