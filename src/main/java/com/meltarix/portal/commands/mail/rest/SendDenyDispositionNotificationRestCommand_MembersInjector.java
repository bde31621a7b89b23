/*
 * Sets the two injected fields of SendDenyDispositionNotificationRestCommand, the
 * MailProviderClient and the MailCommunicatorProvider, on an object that already exists. create
 * keeps one Provider for each. injectMembers asks both for a value on every call and assigns them
 * through the static setters, which write the package-visible fields by name.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class SendDenyDispositionNotificationRestCommand_MembersInjector implements MembersInjector<SendDenyDispositionNotificationRestCommand> {
  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private SendDenyDispositionNotificationRestCommand_MembersInjector(
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  @Override
  public void injectMembers(SendDenyDispositionNotificationRestCommand instance) {
    // The provider client is set before the communicator provider, and both Providers are asked
    // again for each injected command.
    injectMailProviderClient(instance, mailProviderClientProvider.get());
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
  }

  public static MembersInjector<SendDenyDispositionNotificationRestCommand> create(
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new SendDenyDispositionNotificationRestCommand_MembersInjector(mailProviderClientProvider, mailCommunicatorProvider);
  }

  /**
   * The annotation names the exact field written; renaming that field in the command class would
   * break this assignment.
   */
  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.SendDenyDispositionNotificationRestCommand.mailProviderClient")
  public static void injectMailProviderClient(SendDenyDispositionNotificationRestCommand instance,
      MailProviderClient mailProviderClient) {
    instance.mailProviderClient = mailProviderClient;
  }

  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.SendDenyDispositionNotificationRestCommand.mailCommunicatorProvider")
  public static void injectMailCommunicatorProvider(
      SendDenyDispositionNotificationRestCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    // Assigns the value as given, without a null check, replacing any earlier value.
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }
}
