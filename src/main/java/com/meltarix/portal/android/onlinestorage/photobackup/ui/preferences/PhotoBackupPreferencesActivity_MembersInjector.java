/*
 * Fills the injectable fields of a PhotoBackupPreferencesActivity. create captures providers for
 * the account manager, the view model factory and the analytics helper, and injectMembers resolves
 * each once per call and assigns the results. The account manager goes through
 * AccountStateAwareActivity_MembersInjector and the other two through the static inject methods
 * here. Those methods can also be called alone when a caller already holds the values.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PhotoBackupPreferencesActivity_MembersInjector implements MembersInjector<PhotoBackupPreferencesActivity> {
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<PhotoBackupPreferencesViewModelFactory> factoryProvider;

  private final Provider<PhotoBackupPreferencesAnalyticsHelper> analyticsHelperProvider;

  private PhotoBackupPreferencesActivity_MembersInjector(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<PhotoBackupPreferencesViewModelFactory> factoryProvider,
      Provider<PhotoBackupPreferencesAnalyticsHelper> analyticsHelperProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.factoryProvider = factoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public void injectMembers(PhotoBackupPreferencesActivity instance) {
    // Providers are resolved in statement order: account manager, then view model factory, then
    // analytics helper. A provider that throws leaves the later fields unassigned by this call.
    AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }

  public static MembersInjector<PhotoBackupPreferencesActivity> create(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<PhotoBackupPreferencesViewModelFactory> factoryProvider,
      Provider<PhotoBackupPreferencesAnalyticsHelper> analyticsHelperProvider) {
    return new PhotoBackupPreferencesActivity_MembersInjector(accountManagerProvider, factoryProvider, analyticsHelperProvider);
  }

  public static void injectFactory(PhotoBackupPreferencesActivity instance,
      PhotoBackupPreferencesViewModelFactory factory) {
    // Direct field writes here and below require factory and analyticsHelper to be visible within
    // this package.
    instance.factory = factory;
  }

  public static void injectAnalyticsHelper(PhotoBackupPreferencesActivity instance,
      PhotoBackupPreferencesAnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
