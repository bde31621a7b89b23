/*
 * Supplies AndroidPermissions objects by reading a Context from the stored provider and passing it
 * to the constructor; create wraps a provider, and newInstance builds from a Context the caller
 * already has.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AndroidPermissions_Factory implements Factory<AndroidPermissions> {
  private final Provider<Context> appContextProvider;

  private AndroidPermissions_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AndroidPermissions get() {
    // The provider is asked again on every call, and a new AndroidPermissions is built each time.
    return newInstance(appContextProvider.get());
  }

  public static AndroidPermissions_Factory create(Provider<Context> appContextProvider) {
    return new AndroidPermissions_Factory(appContextProvider);
  }

  public static AndroidPermissions newInstance(Context appContext) {
    return new AndroidPermissions(appContext);
  }
}
