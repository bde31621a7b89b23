/*
 * Supplies ShareExpirationPeriodManager objects for Dagger without dependencies: create() returns
 * one shared factory, while get() constructs a fresh manager on every call.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.data;

import dagger.internal.Factory;

public final class ShareExpirationPeriodManager_Factory implements Factory<ShareExpirationPeriodManager> {
  @Override
  public ShareExpirationPeriodManager get() {
    return newInstance();
  }

  public static ShareExpirationPeriodManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShareExpirationPeriodManager newInstance() {
    return new ShareExpirationPeriodManager();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first used, so the shared factory exists only after the first
     * create() call.
     */
    static final ShareExpirationPeriodManager_Factory INSTANCE = new ShareExpirationPeriodManager_Factory();

    private InstanceHolder() {}
  }
}
