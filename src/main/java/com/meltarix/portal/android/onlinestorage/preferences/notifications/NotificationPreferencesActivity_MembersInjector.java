/*
 * Injects NotificationPreferencesActivity in two steps. First the account manager is set through
 * AccountStateAwareActivity_MembersInjector's static method, then the activity's own factory field
 * is set through injectFactory. Both values come from the providers given to create and are
 * fetched anew on each injectMembers call.
 */
package com.meltarix.portal.android.onlinestorage.preferences.notifications;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings("PMD")
public final class NotificationPreferencesActivity_MembersInjector implements MembersInjector<NotificationPreferencesActivity> {
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<NotificationPreferencesViewModelFactory> factoryProvider;

  private NotificationPreferencesActivity_MembersInjector(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<NotificationPreferencesViewModelFactory> factoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public void injectMembers(NotificationPreferencesActivity instance) {
    // The account manager is set before the factory, by reusing the other injector's static setter
    // instead of assigning a field here.
    com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static MembersInjector<NotificationPreferencesActivity> create(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<NotificationPreferencesViewModelFactory> factoryProvider) {
    return new NotificationPreferencesActivity_MembersInjector(accountManagerProvider, factoryProvider);
  }

  public static void injectFactory(NotificationPreferencesActivity instance,
      NotificationPreferencesViewModelFactory factory) {
    // Stores the factory exactly as given, with no null check.
    instance.factory = factory;
  }
}
