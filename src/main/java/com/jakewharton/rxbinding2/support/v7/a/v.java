/*
 * Offers one static entry point that null-checks a RecyclerView adapter and returns a new i built
 * from it. The private constructor throws AssertionError, so the class is used only through its
 * static method.
 */
package com.jakewharton.rxbinding2.support.v7.a;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.internal.Preconditions;

/** Observable operators on instances of a {@link RecyclerView.Adapter}. */
public final class v {
  @CheckResult @NonNull
  public static <T extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> InitialValueObservable<T> a(
      @NonNull T adapter) {
    Preconditions.checkNotNull(adapter, "adapter == null");
    return new i<T>(adapter);
  }

  private v() {
    throw new AssertionError("No instances.");
  }
}
