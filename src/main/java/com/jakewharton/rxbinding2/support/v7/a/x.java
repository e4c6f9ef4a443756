package com.jakewharton.rxbinding2.support.v7.a;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/** Observable operators on instances of a {@link Toolbar}. */
public final class x {
  /**
   * Create an observable of menu item clicks on {@code view}.
   */
  @CheckResult
  @NonNull
  public static Observable<MenuItem> a(@NonNull Toolbar view) {
    // Null is rejected when the observable is built, before any subscription.
    Preconditions.checkNotNull(view, "view == null");
    return new ab(view);
  }

  /**
   * Create an observable of clicks on {@code view}.
   */
  @CheckResult
  @NonNull
  public static Observable<Object> b(@NonNull Toolbar view) {
    Preconditions.checkNotNull(view, "view == null");
    return new ac(view);
  }

  /**
   * An action which sets the title of {@code view} to the given character sequence.
   */
  @Deprecated
  @CheckResult
  @NonNull
  public static Consumer<? super CharSequence> c(@NonNull final Toolbar view) {
    Preconditions.checkNotNull(view, "view == null");
    // Resolves to setTitle(CharSequence) because of the consumer's parameter type.
    return view::setTitle;
  }

  /**
   * An action which sets the title of {@code view} using a string resource ID.
   */
  @Deprecated
  @CheckResult
  @NonNull
  public static Consumer<? super Integer> d(@NonNull final Toolbar view) {
    Preconditions.checkNotNull(view, "view == null");
    // Resolves to setTitle(int). A null Integer throws NullPointerException on unboxing, and the
    // id is looked up as a string resource.
    return view::setTitle;
  }

  /**
   * An action which sets the subtitle of {@code view} to the given character sequence.
   */
  @Deprecated
  @CheckResult
  @NonNull
  public static Consumer<? super CharSequence> e(@NonNull final Toolbar view) {
    Preconditions.checkNotNull(view, "view == null");
    return view::setSubtitle;
  }

  /**
   * An action which sets the subtitle of {@code view} using a string resource ID.
   */
  @Deprecated
  @CheckResult
  @NonNull
  public static Consumer<? super Integer> f(@NonNull final Toolbar view) {
    Preconditions.checkNotNull(view, "view == null");
    // Resolves to setSubtitle(int), with the same unboxing and resource rules as d.
    return view::setSubtitle;
  }

  /**
   * Throwing also blocks instantiation through reflection.
   */
  private x() {
    throw new AssertionError("No instances.");
  }
}
