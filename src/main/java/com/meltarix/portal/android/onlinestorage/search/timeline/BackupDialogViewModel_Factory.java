/*
 * Supplies BackupDialogViewModel instances to Dagger, taking the same five dependencies as the
 * BackupDialogViewModelFactory factory. create wraps the providers in a factory, get resolves each
 * provider and hands the values to newInstance, and newInstance invokes the view model's
 * constructor. Tests or manual wiring can call newInstance with concrete objects and skip the
 * providers.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.photobackup.repository.BackupFoldersRepository;
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository;
import com.meltarix.portal.android.onlinestorage.search.timeline.tracking.BackupDialogAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BackupDialogViewModel_Factory implements Factory<BackupDialogViewModel> {
  /**
   * Held for the factory's lifetime and consulted again on each get, so the factory never caches a
   * resolved dependency itself.
   */
  private final Provider<AndroidPermissions> androidPermissionsProvider;

  private final Provider<PhotoBackupRepository> photoBackupRepositoryProvider;

  private final Provider<BackupFoldersRepository> backupFoldersRepositoryProvider;

  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<BackupDialogAnalyticsHelper> analyticsHelperProvider;

  /**
   * Only reachable through create; keeping the constructor private leaves create as the single
   * entry point that callers outside this class use.
   */
  private BackupDialogViewModel_Factory(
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
  public BackupDialogViewModel get() {
    // Produces a new BackupDialogViewModel per call; the five providers are resolved in argument
    // order, and a failure in any of them stops construction with the exception passed to the
    // caller.
    return newInstance(
        androidPermissionsProvider.get(),
        photoBackupRepositoryProvider.get(),
        backupFoldersRepositoryProvider.get(),
        accountManagerProvider.get(),
        analyticsHelperProvider.get());
  }

  public static BackupDialogViewModel_Factory create(
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<PhotoBackupRepository> photoBackupRepositoryProvider,
      Provider<BackupFoldersRepository> backupFoldersRepositoryProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<BackupDialogAnalyticsHelper> analyticsHelperProvider) {
    return new BackupDialogViewModel_Factory(
        androidPermissionsProvider,
        photoBackupRepositoryProvider,
        backupFoldersRepositoryProvider,
        accountManagerProvider,
        analyticsHelperProvider);
  }

  /**
   * Positional hand-off to the view model's constructor; the distinct parameter types make a
   * reordering a compile error rather than a silent mix-up.
   */
  public static BackupDialogViewModel newInstance(
      AndroidPermissions androidPermissions,
      PhotoBackupRepository photoBackupRepository,
      BackupFoldersRepository backupFoldersRepository,
      OnlineStorageAccountManager accountManager,
      BackupDialogAnalyticsHelper analyticsHelper) {
    return new BackupDialogViewModel(
        androidPermissions,
        photoBackupRepository,
        backupFoldersRepository,
        accountManager,
        analyticsHelper);
  }
}
