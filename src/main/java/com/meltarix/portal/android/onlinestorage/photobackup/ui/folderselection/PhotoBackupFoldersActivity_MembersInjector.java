/*
 * Fills the injectable fields of a PhotoBackupFoldersActivity. injectMembers pulls an
 * OnlineStorageAccountManager and a PhotoBackupFolderListViewModelFactory from the providers
 * captured by create. It sets the account manager through the shared
 * AccountStateAwareActivity_MembersInjector helper and then writes the view model factory field
 * through injectViewModelFactory.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PhotoBackupFoldersActivity_MembersInjector implements MembersInjector<PhotoBackupFoldersActivity> {
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<PhotoBackupFolderListViewModelFactory> viewModelFactoryProvider;

  private PhotoBackupFoldersActivity_MembersInjector(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<PhotoBackupFolderListViewModelFactory> viewModelFactoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(PhotoBackupFoldersActivity instance) {
    // The account manager is assigned through AccountStateAwareActivity_MembersInjector rather
    // than here, and before the view model factory, because the providers are resolved in the
    // order of these two statements.
    AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<PhotoBackupFoldersActivity> create(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<PhotoBackupFolderListViewModelFactory> viewModelFactoryProvider) {
    return new PhotoBackupFoldersActivity_MembersInjector(accountManagerProvider, viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(PhotoBackupFoldersActivity instance,
      PhotoBackupFolderListViewModelFactory viewModelFactory) {
    // Writes the field directly, so viewModelFactory must stay visible within this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
