/*
 * Dagger factory for SnackbarHelper: get asks the Context provider afresh and constructs a new
 * helper on every call, while the static newSnackbarHelper builds one straight from a given
 * Context.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnackbarHelper_Factory implements Factory<SnackbarHelper> {
  private final Provider<Context> contextProvider;

  public SnackbarHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SnackbarHelper get() {
    return new SnackbarHelper(contextProvider.get());
  }

  public static SnackbarHelper_Factory create(Provider<Context> contextProvider) {
    return new SnackbarHelper_Factory(contextProvider);
  }

  public static SnackbarHelper newSnackbarHelper(Context context) {
    return new SnackbarHelper(context);
  }
}
