/*
 * Injects the three package-visible fields of a MoveMessagesRestCommand (folder repository, mail
 * repository and MailCommunicatorProvider) into an instance that already exists. create keeps one
 * Provider per field. injectMembers takes a value from each Provider on every call and assigns it
 * through a static setter, one per field. The static setters can also be called on their own with
 * ready values.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class MoveMessagesRestCommand_MembersInjector implements MembersInjector<MoveMessagesRestCommand> {
  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  /**
   * The constructor is private; instances come from create, which only stores the Providers.
   */
  private MoveMessagesRestCommand_MembersInjector(
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  @Override
  public void injectMembers(MoveMessagesRestCommand instance) {
    // Order is folder repository, mail repository, then communicator provider; no setter reads
    // another field, so the order only decides when each Provider is asked.
    injectFolderRepository(instance, folderRepositoryProvider.get());
    injectMailRepository(instance, mailRepositoryProvider.get());
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
  }

  public static MembersInjector<MoveMessagesRestCommand> create(
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new MoveMessagesRestCommand_MembersInjector(folderRepositoryProvider, mailRepositoryProvider, mailCommunicatorProvider);
  }

  /**
   * Each setter's annotation names the field it writes; that field in MoveMessagesRestCommand must
   * keep this name and stay reachable from this package.
   */
  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.MoveMessagesRestCommand.folderRepository")
  public static void injectFolderRepository(MoveMessagesRestCommand instance,
      FolderRepository folderRepository) {
    instance.folderRepository = folderRepository;
  }

  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.MoveMessagesRestCommand.mailRepository")
  public static void injectMailRepository(MoveMessagesRestCommand instance,
      MailRepository mailRepository) {
    instance.mailRepository = mailRepository;
  }

  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.MoveMessagesRestCommand.mailCommunicatorProvider")
  public static void injectMailCommunicatorProvider(MoveMessagesRestCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    // Overwrites any value already in the field.
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }
}
