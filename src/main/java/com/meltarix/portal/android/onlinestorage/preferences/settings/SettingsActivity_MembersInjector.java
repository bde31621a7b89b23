/*
 * Injects SettingsActivity in the same two steps as NotificationPreferencesActivity. First the
 * account manager is set through AccountStateAwareActivity_MembersInjector's static setter, then
 * the activity's own SettingsViewModelFactory field is set through injectFactory. Each value is
 * drawn from the providers given to create.
 */
package com.meltarix.portal.android.onlinestorage.preferences.settings;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings("PMD")
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<SettingsViewModelFactory> factoryProvider;

  private SettingsActivity_MembersInjector(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<SettingsViewModelFactory> factoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // The account manager is set first, then the factory; both providers are queried again on
    // every injectMembers call.
    com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<SettingsViewModelFactory> factoryProvider) {
    return new SettingsActivity_MembersInjector(accountManagerProvider, factoryProvider);
  }

  public static void injectFactory(SettingsActivity instance, SettingsViewModelFactory factory) {
    // Writes the field directly, so it cannot be private; the value is stored without a null
    // check.
    instance.factory = factory;
  }
}
