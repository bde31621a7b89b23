/*
 * Fills the mail repository, mail communicator provider and folder repository fields of a
 * DeleteMessagesCommand via Dagger's MembersInjector contract. create stores one provider per
 * field. injectMembers then takes a value from each and passes it to the matching static setter,
 * which assigns the package-private field with no checks, so a null from a provider is stored as
 * is.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DeleteMessagesCommand_MembersInjector implements MembersInjector<DeleteMessagesCommand> {
  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private DeleteMessagesCommand_MembersInjector(
      Provider<MailRepository> mailRepositoryProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<FolderRepository> folderRepositoryProvider) {
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
  }

  @Override
  public void injectMembers(DeleteMessagesCommand instance) {
    // Values are fetched and assigned in this order, mail repository first, each time
    // injectMembers runs.
    injectMailRepository(instance, mailRepositoryProvider.get());
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
    injectFolderRepository(instance, folderRepositoryProvider.get());
  }

  /**
   * Sole factory, as the constructor is private; providers must be passed in the constructor's
   * order.
   */
  public static MembersInjector<DeleteMessagesCommand> create(
      Provider<MailRepository> mailRepositoryProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<FolderRepository> folderRepositoryProvider) {
    return new DeleteMessagesCommand_MembersInjector(mailRepositoryProvider, mailCommunicatorProvider, folderRepositoryProvider);
  }

  public static void injectMailRepository(DeleteMessagesCommand instance,
      MailRepository mailRepository) {
    instance.mailRepository = mailRepository;
  }

  public static void injectMailCommunicatorProvider(DeleteMessagesCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  /**
   * Like the other setters, this overwrites whatever the field held, so calling it after
   * injectMembers replaces the injected value.
   */
  public static void injectFolderRepository(DeleteMessagesCommand instance,
      FolderRepository folderRepository) {
    instance.folderRepository = folderRepository;
  }
}
