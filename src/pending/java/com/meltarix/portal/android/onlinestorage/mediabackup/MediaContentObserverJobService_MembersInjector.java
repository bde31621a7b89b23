/*
 * Fills three fields of a MediaContentObserverJobService with dependencies that come from Dagger
 * providers. The constructor or create stores one provider per dependency. injectMembers then
 * calls get on each provider in turn: the command executor, then advertising, then permission. It
 * hands each value to a static setter that writes the matching field directly. The static setters
 * can also be called on their own to set a single field without any provider.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertising;
import com.meltarix.portal.android.onlinestorage.utils.SystemPermission;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaContentObserverJobService_MembersInjector
    implements MembersInjector<MediaContentObserverJobService> {
  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider;

  private final Provider<SystemPermission> systemPermissionProvider;

  public MediaContentObserverJobService_MembersInjector(
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider,
      Provider<SystemPermission> systemPermissionProvider) {
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.autoBackupAdvertisingProvider = autoBackupAdvertisingProvider;
    this.systemPermissionProvider = systemPermissionProvider;
  }

  /**
   * Takes the same arguments as the constructor and returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<MediaContentObserverJobService> create(
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider,
      Provider<SystemPermission> systemPermissionProvider) {
    return new MediaContentObserverJobService_MembersInjector(
        rxCommandExecutorProvider, autoBackupAdvertisingProvider, systemPermissionProvider);
  }

  /**
   * Calls get on every provider again for each instance, so any sharing of values between injected
   * services depends on the providers' scoping and not on this class.
   */
  @Override
  public void injectMembers(MediaContentObserverJobService instance) {
    injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
    injectAutoBackupAdvertising(instance, autoBackupAdvertisingProvider.get());
    injectSystemPermission(instance, systemPermissionProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible within this package, and no null
   * check is made on the value.
   */
  public static void injectRxCommandExecutor(
      MediaContentObserverJobService instance, RxCommandExecutor rxCommandExecutor) {
    instance.rxCommandExecutor = rxCommandExecutor;
  }

  public static void injectAutoBackupAdvertising(
      MediaContentObserverJobService instance,
      AutoBackupAdvertising autoBackupAdvertising) {
    instance.autoBackupAdvertising = autoBackupAdvertising;
  }

  public static void injectSystemPermission(
      MediaContentObserverJobService instance, SystemPermission systemPermission) {
    instance.systemPermission = systemPermission;
  }
}
