/*
 * Supplies SharePermissionManager objects for Dagger without dependencies; create() hands out one
 * shared factory, while get() builds a new manager each call.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.data;

import dagger.internal.Factory;

public final class SharePermissionManager_Factory implements Factory<SharePermissionManager> {
  @Override
  public SharePermissionManager get() {
    return newInstance();
  }

  public static SharePermissionManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SharePermissionManager newInstance() {
    return new SharePermissionManager();
  }

  public static final class InstanceHolder {
    /**
     * Initialized on first use of InstanceHolder, that is, at the first create() call.
     */
    static final SharePermissionManager_Factory INSTANCE = new SharePermissionManager_Factory();

    private InstanceHolder() {}
  }
}
