/*
 * Sets the MailCommunicatorProvider field of a RegisterNewsPushCommand. injectMembers fetches one
 * value from the stored provider and assigns it, and injectMailCommunicatorProvider assigns a
 * given value directly. RegisterNewsPushCommand.getMailCommunicator only works after one of these
 * has run.
 */
package com.meltarix.portal.news.push;

import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RegisterNewsPushCommand_MembersInjector implements MembersInjector<RegisterNewsPushCommand> {
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private RegisterNewsPushCommand_MembersInjector(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  public void injectMembers(RegisterNewsPushCommand instance) {
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
  }

  public static MembersInjector<RegisterNewsPushCommand> create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new RegisterNewsPushCommand_MembersInjector(mailCommunicatorProvider);
  }

  public static void injectMailCommunicatorProvider(RegisterNewsPushCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }
}
