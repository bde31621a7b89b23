/*
 * Builds MailSizeCalculator instances for Dagger. get runs the constructor, which already injects
 * itself from the application component, and then sets mailProviderClient again from the provider,
 * so the provider's value is the one that is kept.
 */
package com.meltarix.portal.calculation;

import com.meltarix.portal.database.providers.clients.MailProviderClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailSizeCalculator_Factory
    implements Factory<MailSizeCalculator> {
  private final Provider<MailProviderClient> mailProviderClientProvider;

  public MailSizeCalculator_Factory(Provider<MailProviderClient> mailProviderClientProvider) {
    this.mailProviderClientProvider = mailProviderClientProvider;
  }

  @Override
  public MailSizeCalculator get() {
    MailSizeCalculator instance = new MailSizeCalculator();
    MailSizeCalculator_MembersInjector.injectMailProviderClient(
        instance, mailProviderClientProvider.get());
    return instance;
  }

  public static MailSizeCalculator_Factory create(
      Provider<MailProviderClient> mailProviderClientProvider) {
    return new MailSizeCalculator_Factory(mailProviderClientProvider);
  }

  /** Proxies {@link MailSizeCalculator#MailSizeCalculator()}. */
  public static MailSizeCalculator newMailSizeCalculator() {
    // Calls the constructor only, so the only injection is the one the constructor performs
    // itself.
    return new MailSizeCalculator();
  }
}
