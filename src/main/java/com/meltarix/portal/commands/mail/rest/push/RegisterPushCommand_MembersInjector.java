/*
 * Fills the two injectable fields of a RegisterPushCommand from providers held by this injector.
 * create wraps the providers, and injectMembers asks each for a value once per call and writes it
 * through the static setters, folder repository first, then the mail communicator provider. The
 * static setters can also be called directly with ready values, skipping the providers.
 */
package com.meltarix.portal.commands.mail.rest.push;

import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RegisterPushCommand_MembersInjector implements MembersInjector<RegisterPushCommand> {
  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private RegisterPushCommand_MembersInjector(
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  @Override
  public void injectMembers(RegisterPushCommand instance) {
    // get runs on every injection, so whether two commands share the same repository depends only
    // on the provider passed to create.
    injectFolderRepository(instance, folderRepositoryProvider.get());
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
  }

  public static MembersInjector<RegisterPushCommand> create(
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new RegisterPushCommand_MembersInjector(folderRepositoryProvider, mailCommunicatorProvider);
  }

  /**
   * Writes the field directly, so the field on RegisterPushCommand must stay non-private and in
   * this package.
   */
  public static void injectFolderRepository(RegisterPushCommand instance,
      FolderRepository folderRepository) {
    instance.folderRepository = folderRepository;
  }

  public static void injectMailCommunicatorProvider(RegisterPushCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }
}
