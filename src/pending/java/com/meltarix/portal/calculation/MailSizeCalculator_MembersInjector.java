/*
 * Sets the mailProviderClient field of an existing MailSizeCalculator from a Dagger provider.
 * injectMembers takes one value per call, while the static injectMailProviderClient, which
 * MailSizeCalculator_Factory also uses, assigns a given client directly to the protected field
 * from within the same package.
 */
package com.meltarix.portal.calculation;

import com.meltarix.portal.database.providers.clients.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailSizeCalculator_MembersInjector implements MembersInjector<MailSizeCalculator> {
  private final Provider<MailProviderClient> mailProviderClientProvider;

  public MailSizeCalculator_MembersInjector(Provider<MailProviderClient> mailProviderClientProvider) {
    this.mailProviderClientProvider = mailProviderClientProvider;
  }

  public static MembersInjector<MailSizeCalculator> create(Provider<MailProviderClient> mailProviderClientProvider) {
    return new MailSizeCalculator_MembersInjector(mailProviderClientProvider);
  }

  @Override
  public void injectMembers(MailSizeCalculator instance) {
    injectMailProviderClient(instance, mailProviderClientProvider.get());
  }

  public static void injectMailProviderClient(
      MailSizeCalculator instance, MailProviderClient mailProviderClient) {
    instance.mailProviderClient = mailProviderClient;
  }
}
