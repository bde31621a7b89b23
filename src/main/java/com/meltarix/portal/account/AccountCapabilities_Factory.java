/*
 * Builds an AccountCapabilities from a Preferences taken from a provider: each get call fetches a
 * Preferences and passes it to newInstance, which calls the constructor.
 */
package com.meltarix.portal.account;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountCapabilities_Factory implements Factory<AccountCapabilities> {
  /**
   * Holds the provider itself rather than its value, so no Preferences is fetched until get runs.
   */
  private final Provider<Preferences> preferencesProvider;

  private AccountCapabilities_Factory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AccountCapabilities get() {
    return newInstance(preferencesProvider.get());
  }

  public static AccountCapabilities_Factory create(Provider<Preferences> preferencesProvider) {
    return new AccountCapabilities_Factory(preferencesProvider);
  }

  public static AccountCapabilities newInstance(Preferences preferences) {
    return new AccountCapabilities(preferences);
  }
}
