/*
 * Supplies PhotoBackupActivationViewModelFactory objects, the type that
 * PhotoBackupActivationActivity_MembersInjector writes into the activity's factory field. create
 * keeps six providers, and get resolves them in declared order and passes the values to
 * newInstance, which calls the view model factory's constructor. Two of the inputs are the
 * repository types built by BackupFoldersRepository_Factory and PhotoBackupRepository_Factory.
 * When the providers are bound to those factories, one get here triggers their get calls.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation;

import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.photobackup.repository.BackupFoldersRepository;
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhotoBackupActivationViewModelFactory_Factory implements Factory<PhotoBackupActivationViewModelFactory> {
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<AndroidPermissions> androidPermissionsProvider;

  /**
   * Provides the folders repository. The provider passed in decides whether each get sees a new
   * repository or a shared one.
   */
  private final Provider<BackupFoldersRepository> backupFoldersRepositoryProvider;

  private final Provider<PhotoBackupRepository> photoBackupRepositoryProvider;

  private final Provider<PhotoBackupActivationAnalyticsHelper> photoBackupActivationAnalyticsHelperProvider;

  private final Provider<AccountAvatarRepository> avatarRepositoryProvider;

  /**
   * Private, so create is the only way to obtain this factory; the six providers are stored
   * unchanged.
   */
  private PhotoBackupActivationViewModelFactory_Factory(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<BackupFoldersRepository> backupFoldersRepositoryProvider,
      Provider<PhotoBackupRepository> photoBackupRepositoryProvider,
      Provider<PhotoBackupActivationAnalyticsHelper> photoBackupActivationAnalyticsHelperProvider,
      Provider<AccountAvatarRepository> avatarRepositoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.androidPermissionsProvider = androidPermissionsProvider;
    this.backupFoldersRepositoryProvider = backupFoldersRepositoryProvider;
    this.photoBackupRepositoryProvider = photoBackupRepositoryProvider;
    this.photoBackupActivationAnalyticsHelperProvider = photoBackupActivationAnalyticsHelperProvider;
    this.avatarRepositoryProvider = avatarRepositoryProvider;
  }

  @Override
  public PhotoBackupActivationViewModelFactory get() {
    // Resolution runs left to right: account manager, permissions, the two repositories, the
    // analytics helper, then the avatar repository. If a provider throws, the call stops before
    // the later providers are asked and before any view model factory is built.
    return newInstance(accountManagerProvider.get(), androidPermissionsProvider.get(), backupFoldersRepositoryProvider.get(), photoBackupRepositoryProvider.get(), photoBackupActivationAnalyticsHelperProvider.get(), avatarRepositoryProvider.get());
  }

  public static PhotoBackupActivationViewModelFactory_Factory create(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<BackupFoldersRepository> backupFoldersRepositoryProvider,
      Provider<PhotoBackupRepository> photoBackupRepositoryProvider,
      Provider<PhotoBackupActivationAnalyticsHelper> photoBackupActivationAnalyticsHelperProvider,
      Provider<AccountAvatarRepository> avatarRepositoryProvider) {
    return new PhotoBackupActivationViewModelFactory_Factory(accountManagerProvider, androidPermissionsProvider, backupFoldersRepositoryProvider, photoBackupRepositoryProvider, photoBackupActivationAnalyticsHelperProvider, avatarRepositoryProvider);
  }

  /**
   * Forwards its six arguments positionally. All six types differ, so the compiler rejects a call
   * whose order disagrees with the constructor.
   */
  public static PhotoBackupActivationViewModelFactory newInstance(
      OnlineStorageAccountManager accountManager, AndroidPermissions androidPermissions,
      BackupFoldersRepository backupFoldersRepository, PhotoBackupRepository photoBackupRepository,
      PhotoBackupActivationAnalyticsHelper photoBackupActivationAnalyticsHelper,
      AccountAvatarRepository avatarRepository) {
    return new PhotoBackupActivationViewModelFactory(accountManager, androidPermissions, backupFoldersRepository, photoBackupRepository, photoBackupActivationAnalyticsHelper, avatarRepository);
  }
}
