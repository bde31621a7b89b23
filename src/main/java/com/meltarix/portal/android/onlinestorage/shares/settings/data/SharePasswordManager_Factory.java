/*
 * Supplies SharePasswordManager objects for Dagger without dependencies; create() returns one
 * shared factory, and get() builds a new manager each call.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.data;

import dagger.internal.Factory;

public final class SharePasswordManager_Factory implements Factory<SharePasswordManager> {
  @Override
  public SharePasswordManager get() {
    return newInstance();
  }

  public static SharePasswordManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SharePasswordManager newInstance() {
    return new SharePasswordManager();
  }

  public static final class InstanceHolder {
    /**
     * Built on first use of InstanceHolder, which happens at the first create() call.
     */
    static final SharePasswordManager_Factory INSTANCE = new SharePasswordManager_Factory();

    private InstanceHolder() {}
  }
}
