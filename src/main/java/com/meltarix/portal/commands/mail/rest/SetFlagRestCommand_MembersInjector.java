/*
 * Dagger members injector for SetFlagRestCommand that sets its communicator provider and mail
 * repository fields. create stores the two providers; each injectMembers call takes one value from
 * each, communicator first, and passes it to the matching static setter, which writes the
 * package-private field directly.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class SetFlagRestCommand_MembersInjector implements MembersInjector<SetFlagRestCommand> {
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  private SetFlagRestCommand_MembersInjector(Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<MailRepository> mailRepositoryProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
  }

  public static MembersInjector<SetFlagRestCommand> create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<MailRepository> mailRepositoryProvider) {
    return new SetFlagRestCommand_MembersInjector(mailCommunicatorProvider, mailRepositoryProvider);
  }

  @Override
  public void injectMembers(SetFlagRestCommand instance) {
    // Both fields are written before injectMembers returns, so the command can use either one once
    // injection has run.
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
    injectMailRepository(instance, mailRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.SetFlagRestCommand.mailCommunicatorProvider")
  public static void injectMailCommunicatorProvider(SetFlagRestCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  /**
   * Writes the repository field named in the annotation; making that field private would break
   * this assignment.
   */
  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.SetFlagRestCommand.mailRepository")
  public static void injectMailRepository(SetFlagRestCommand instance,
      MailRepository mailRepository) {
    instance.mailRepository = mailRepository;
  }
}
