/*
 * Creates PermissionCenterLocalStore objects for Dagger from a Context provider. get reads a
 * Context and builds a fresh store on each call, and newInstance builds one directly from a
 * Context the caller already holds.
 */
package com.meltarix.portal.android.permissioncenter.local.store;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PermissionCenterLocalStore_Factory implements Factory<PermissionCenterLocalStore> {
  private final Provider<Context> contextProvider;

  private PermissionCenterLocalStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionCenterLocalStore get() {
    return newInstance(contextProvider.get());
  }

  public static PermissionCenterLocalStore_Factory create(Provider<Context> contextProvider) {
    return new PermissionCenterLocalStore_Factory(contextProvider);
  }

  public static PermissionCenterLocalStore newInstance(Context context) {
    // Passes the Context straight to the constructor with no null check.
    return new PermissionCenterLocalStore(context);
  }
}
