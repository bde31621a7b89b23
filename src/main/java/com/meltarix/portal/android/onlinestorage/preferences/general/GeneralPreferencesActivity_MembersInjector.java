/*
 * Fills the injectable fields of a GeneralPreferencesActivity: injectMembers first sets the
 * account manager and then assigns the view-model factory to the activity's factory field, each
 * value taken from its own provider.
 */
package com.meltarix.portal.android.onlinestorage.preferences.general;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GeneralPreferencesActivity_MembersInjector implements MembersInjector<GeneralPreferencesActivity> {
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<GeneralPreferencesViewModelFactory> factoryProvider;

  private GeneralPreferencesActivity_MembersInjector(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<GeneralPreferencesViewModelFactory> factoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public void injectMembers(GeneralPreferencesActivity instance) {
    // The account manager is set through AccountStateAwareActivity_MembersInjector, so whatever
    // that injector does for the field applies here too.
    AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static MembersInjector<GeneralPreferencesActivity> create(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<GeneralPreferencesViewModelFactory> factoryProvider) {
    return new GeneralPreferencesActivity_MembersInjector(accountManagerProvider, factoryProvider);
  }

  /**
   * Writes the field directly with no null check, so the field must be visible from this package.
   */
  public static void injectFactory(GeneralPreferencesActivity instance,
      GeneralPreferencesViewModelFactory factory) {
    instance.factory = factory;
  }
}
