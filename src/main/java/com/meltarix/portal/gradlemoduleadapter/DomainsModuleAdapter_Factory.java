/*
 * Dagger factory for DomainsModuleAdapter. It holds Providers for Preferences and
 * MailCommunicatorProvider, resolves both on each get, and passes them to newInstance, which calls
 * the constructor directly.
 */
package com.meltarix.portal.gradlemoduleadapter;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DomainsModuleAdapter_Factory
        implements Factory<DomainsModuleAdapter> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  public DomainsModuleAdapter_Factory(
      Provider<Preferences> preferencesProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    this.preferencesProvider = preferencesProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  @Override
  public DomainsModuleAdapter get() {
    // Both Providers are resolved on every get, and each call builds a new adapter; whether the
    // dependencies are shared is decided by the Providers' scope, not here.
    return newInstance(preferencesProvider.get(), mailCommunicatorProvider.get());
  }

  public static DomainsModuleAdapter_Factory create(
      Provider<Preferences> preferencesProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new DomainsModuleAdapter_Factory(preferencesProvider, mailCommunicatorProvider);
  }

  /**
   * Arguments keep the constructor's order: preferences first, then the communicator provider.
   */
  public static DomainsModuleAdapter newInstance(Preferences preferences,
      MailCommunicatorProvider mailCommunicatorProvider) {
    return new DomainsModuleAdapter(preferences, mailCommunicatorProvider);
  }
}
