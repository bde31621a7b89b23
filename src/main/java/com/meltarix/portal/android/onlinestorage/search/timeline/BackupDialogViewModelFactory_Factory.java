/*
 * Builds BackupDialogViewModelFactory objects for Dagger's graph from five dependency providers. A
 * caller obtains this factory through create, which stores the providers. Each later get call
 * pulls one value from every provider and passes them to newInstance, which calls the constructor.
 * newInstance can also be called directly with ready-made dependencies, bypassing the providers
 * entirely.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.photobackup.repository.BackupFoldersRepository;
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository;
import com.meltarix.portal.android.onlinestorage.search.timeline.tracking.BackupDialogAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BackupDialogViewModelFactory_Factory implements Factory<BackupDialogViewModelFactory> {
  /**
   * The five provider fields are fixed at construction and read on every get; whether get receives
   * shared or fresh dependencies depends on how each provider was built, not on this class.
   */
  private final Provider<AndroidPermissions> androidPermissionsProvider;

  private final Provider<PhotoBackupRepository> photoBackupRepositoryProvider;

  private final Provider<BackupFoldersRepository> backupFoldersRepositoryProvider;

  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<BackupDialogAnalyticsHelper> analyticsHelperProvider;

  /**
   * Private so that create is the only way to build one from outside; the parameter order here, in
   * create and in newInstance is the same, and get relies on that order when it forwards the
   * values.
   */
  private BackupDialogViewModelFactory_Factory(
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<PhotoBackupRepository> photoBackupRepositoryProvider,
      Provider<BackupFoldersRepository> backupFoldersRepositoryProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<BackupDialogAnalyticsHelper> analyticsHelperProvider) {
    this.androidPermissionsProvider = androidPermissionsProvider;
    this.photoBackupRepositoryProvider = photoBackupRepositoryProvider;
    this.backupFoldersRepositoryProvider = backupFoldersRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public BackupDialogViewModelFactory get() {
    // Every call queries all five providers once, left to right, and returns a new
    // BackupDialogViewModelFactory, so two calls give two distinct objects even when the
    // dependencies are shared. If a provider throws, the exception propagates and nothing is
    // built, though earlier providers have already been queried.
    return newInstance(
        androidPermissionsProvider.get(),
        photoBackupRepositoryProvider.get(),
        backupFoldersRepositoryProvider.get(),
        accountManagerProvider.get(),
        analyticsHelperProvider.get());
  }

  public static BackupDialogViewModelFactory_Factory create(
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<PhotoBackupRepository> photoBackupRepositoryProvider,
      Provider<BackupFoldersRepository> backupFoldersRepositoryProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<BackupDialogAnalyticsHelper> analyticsHelperProvider) {
    return new BackupDialogViewModelFactory_Factory(
        androidPermissionsProvider,
        photoBackupRepositoryProvider,
        backupFoldersRepositoryProvider,
        accountManagerProvider,
        analyticsHelperProvider);
  }

  /**
   * All five arguments go to the constructor by position; because the five types are distinct, the
   * compiler catches any two that are swapped.
   */
  public static BackupDialogViewModelFactory newInstance(
      AndroidPermissions androidPermissions,
      PhotoBackupRepository photoBackupRepository,
      BackupFoldersRepository backupFoldersRepository,
      OnlineStorageAccountManager accountManager,
      BackupDialogAnalyticsHelper analyticsHelper) {
    return new BackupDialogViewModelFactory(
        androidPermissions,
        photoBackupRepository,
        backupFoldersRepository,
        accountManager,
        analyticsHelper);
  }
}
