/*
 * A Dagger MembersInjector that fills the two @Inject fields of ChangeServerSideIdentityCommand
 * from the providers passed in. injectMembers asks each provider for a value and hands it to a
 * static setter that writes the field directly.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeServerSideIdentityCommand_MembersInjector
    implements MembersInjector<ChangeServerSideIdentityCommand> {
  /**
   * Providers are kept rather than values, so each injectMembers call takes whatever instance the
   * binding supplies at that moment.
   */
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider
      ;

  private final Provider<MailProviderClient> mailProviderClientProvider
      ;

  public ChangeServerSideIdentityCommand_MembersInjector(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<MailProviderClient> mailProviderClientProvider
  ) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.mailProviderClientProvider = mailProviderClientProvider;
  }

  public static MembersInjector<ChangeServerSideIdentityCommand> create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<MailProviderClient> mailProviderClientProvider) {
    return new ChangeServerSideIdentityCommand_MembersInjector(
        mailCommunicatorProvider, mailProviderClientProvider);
  }

  /**
   * Fields are set in a fixed order, mail communicator provider first and then the mail provider
   * client. Each one calls get() on its provider.
   */
  @Override
  public void injectMembers(ChangeServerSideIdentityCommand instance) {
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
    injectMailProviderClient(instance, mailProviderClientProvider.get());
  }

  /**
   * The static setters write package-private fields, which works only because this class shares
   * the command's package. They can also be called alone to set one field.
   */
  public static void injectMailCommunicatorProvider(
      ChangeServerSideIdentityCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  public static void injectMailProviderClient(
      ChangeServerSideIdentityCommand instance, MailProviderClient mailProviderClient) {
    instance.mailProviderClient = mailProviderClient;
  }
}
