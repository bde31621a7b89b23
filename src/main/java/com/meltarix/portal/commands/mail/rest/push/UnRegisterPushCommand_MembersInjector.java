/*
 * Sets the single injectable field of an UnRegisterPushCommand from a held provider. injectMembers
 * fetches one value per call and writes it through the static setter, which can also be used
 * directly.
 */
package com.meltarix.portal.commands.mail.rest.push;

import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class UnRegisterPushCommand_MembersInjector implements MembersInjector<UnRegisterPushCommand> {
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private UnRegisterPushCommand_MembersInjector(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  @Override
  public void injectMembers(UnRegisterPushCommand instance) {
    // A fresh get on each injection, so any sharing of the provider instance depends on what was
    // passed to create.
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
  }

  public static MembersInjector<UnRegisterPushCommand> create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new UnRegisterPushCommand_MembersInjector(mailCommunicatorProvider);
  }

  /**
   * Direct field write, so the field must stay visible within this package.
   */
  public static void injectMailCommunicatorProvider(UnRegisterPushCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }
}
