/*
 * Fills the injectable fields of a BackupFolderListActivity that already exists. injectMembers
 * first sets the account manager through AccountStateAwareActivity_MembersInjector, the injector
 * for the superclass. It then sets this class's view-model factory field. Both values are taken
 * from their providers at the moment of the call, and the fields are assigned directly, so neither
 * can be private.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BackupFolderListActivity_MembersInjector implements MembersInjector<BackupFolderListActivity> {
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<BackupFolderListViewModelFactory> factoryProvider;

  private BackupFolderListActivity_MembersInjector(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<BackupFolderListViewModelFactory> factoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public void injectMembers(BackupFolderListActivity instance) {
    // The inherited field is set before the subclass field, which keeps Dagger's superclass-first
    // injection order.
    AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static MembersInjector<BackupFolderListActivity> create(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<BackupFolderListViewModelFactory> factoryProvider) {
    return new BackupFolderListActivity_MembersInjector(accountManagerProvider, factoryProvider);
  }

  /**
   * The signature string names the exact field this method writes, which ties it to
   * BackupFolderListActivity.factory.
   */
  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.mediabackup.ui.BackupFolderListActivity.factory")
  public static void injectFactory(BackupFolderListActivity instance,
      BackupFolderListViewModelFactory factory) {
    instance.factory = factory;
  }
}
