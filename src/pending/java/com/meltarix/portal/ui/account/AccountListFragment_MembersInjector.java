/*
 * Sets the three injected fields of an AccountListFragment from Dagger providers. The providers
 * are stored on construction. injectMembers asks each provider for an instance once and writes the
 * account client, the application and the preferences in that order. The static setters can also
 * be used alone to fill a single field.
 */
package com.meltarix.portal.ui.account;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.database.providers.clients.AccountProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountListFragment_MembersInjector implements MembersInjector<AccountListFragment> {
  private final Provider<AccountProviderClient> accountProviderClientProvider;

  private final Provider<MailApplication> applicationProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until injectMembers.
   */
  public AccountListFragment_MembersInjector(
      Provider<AccountProviderClient> accountProviderClientProvider,
      Provider<MailApplication> applicationProvider, Provider<Preferences> preferencesProvider) {
    this.accountProviderClientProvider = accountProviderClientProvider;
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AccountListFragment> create(
      Provider<AccountProviderClient> accountProviderClientProvider,
      Provider<MailApplication> applicationProvider, Provider<Preferences> preferencesProvider) {
    return new AccountListFragment_MembersInjector(accountProviderClientProvider, applicationProvider, preferencesProvider);
  }

  /**
   * If a provider throws, the fields set before it remain set and the later ones stay unset.
   */
  @Override
  public void injectMembers(AccountListFragment instance) {
    injectAccountProviderClient(instance, accountProviderClientProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectAccountProviderClient(AccountListFragment instance,
      AccountProviderClient accountProviderClient) {
    instance.accountProviderClient = accountProviderClient;
  }

  public static void injectApplication(AccountListFragment instance,
      MailApplication application) {
    instance.application = application;
  }

  /**
   * Direct field write with no null check; the fragment field must be visible in this package.
   */
  public static void injectPreferences(AccountListFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
