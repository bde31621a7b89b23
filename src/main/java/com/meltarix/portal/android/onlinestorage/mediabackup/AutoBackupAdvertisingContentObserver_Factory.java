/*
 * A Dagger Factory that builds AutoBackupAdvertisingContentObserver instances and holds one
 * Provider per constructor argument. get() resolves all three Providers and calls the constructor.
 * create wraps Providers into a factory. newAutoBackupAdvertisingContentObserver builds an
 * observer from dependencies that are already resolved.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertising;
import com.meltarix.portal.android.onlinestorage.utils.SystemPermission;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoBackupAdvertisingContentObserver_Factory implements Factory<AutoBackupAdvertisingContentObserver> {
  private final Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider;

  private final Provider<SystemPermission> systemPermissionProvider;

  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  public AutoBackupAdvertisingContentObserver_Factory(
      Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider,
      Provider<SystemPermission> systemPermissionProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider) {
    // The Providers are stored unresolved, so nothing is instantiated until get() runs.
    this.autoBackupAdvertisingProvider = autoBackupAdvertisingProvider;
    this.systemPermissionProvider = systemPermissionProvider;
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
  }

  @Override
  public AutoBackupAdvertisingContentObserver get() {
    // Each call asks all three Providers again and constructs a new observer. Argument order must
    // match the constructor: advertising, permission, executor.
    return new AutoBackupAdvertisingContentObserver(autoBackupAdvertisingProvider.get(), systemPermissionProvider.get(), rxCommandExecutorProvider.get());
  }

  public static AutoBackupAdvertisingContentObserver_Factory create(
      Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider,
      Provider<SystemPermission> systemPermissionProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider) {
    return new AutoBackupAdvertisingContentObserver_Factory(autoBackupAdvertisingProvider, systemPermissionProvider, rxCommandExecutorProvider);
  }

  /**
   * Bypasses the Providers, so the caller supplies ready dependencies. The observer it returns is
   * not kept by this factory.
   */
  public static AutoBackupAdvertisingContentObserver newAutoBackupAdvertisingContentObserver(AutoBackupAdvertising autoBackupAdvertising, SystemPermission systemPermission, RxCommandExecutor rxCommandExecutor) {
    return new AutoBackupAdvertisingContentObserver(autoBackupAdvertising, systemPermission, rxCommandExecutor);
  }
}
