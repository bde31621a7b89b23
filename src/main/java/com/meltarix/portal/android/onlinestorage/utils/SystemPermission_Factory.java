/*
 * Dagger factory for SystemPermission that matches its @Inject constructor: get fetches a Context
 * from the provider and constructs a new SystemPermission each time, and newSystemPermission does
 * the same from a Context supplied directly.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemPermission_Factory implements Factory<SystemPermission> {
  private final Provider<Context> appContextProvider;

  public SystemPermission_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SystemPermission get() {
    return new SystemPermission(appContextProvider.get());
  }

  public static SystemPermission_Factory create(Provider<Context> appContextProvider) {
    return new SystemPermission_Factory(appContextProvider);
  }

  public static SystemPermission newSystemPermission(Context appContext) {
    return new SystemPermission(appContext);
  }
}
