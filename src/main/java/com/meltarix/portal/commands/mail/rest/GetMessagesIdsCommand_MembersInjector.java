/*
 * Lets Dagger fill the mailCommunicatorProvider field of a GetMessagesIdsCommand that already
 * exists: injectMembers takes a value from the stored Provider and assigns it through the static
 * injectMailCommunicatorProvider.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class GetMessagesIdsCommand_MembersInjector implements MembersInjector<GetMessagesIdsCommand> {
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private GetMessagesIdsCommand_MembersInjector(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  @Override
  public void injectMembers(GetMessagesIdsCommand instance) {
    // The Provider is asked for a value again each time a command is injected.
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
  }

  public static MembersInjector<GetMessagesIdsCommand> create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new GetMessagesIdsCommand_MembersInjector(mailCommunicatorProvider);
  }

  /**
   * Writes the package-visible field directly, so the field in the command must stay non-private
   * and keep this name.
   */
  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.GetMessagesIdsCommand.mailCommunicatorProvider")
  public static void injectMailCommunicatorProvider(GetMessagesIdsCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }
}
