/*
 * Fills the three dependency fields of a ClearNewRestCommand through Dagger's MembersInjector
 * contract. Each field has its own provider, held from create onward. injectMembers pulls one
 * value from each provider and routes it through a static setter that writes the package-private
 * field directly. The static setters can also be called on their own to set a single field without
 * building an injector.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ClearNewRestCommand_MembersInjector implements MembersInjector<ClearNewRestCommand> {
  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private ClearNewRestCommand_MembersInjector(
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  @Override
  public void injectMembers(ClearNewRestCommand instance) {
    // Each get() runs per injection, so the three values are fetched in this fixed order every
    // time injectMembers is called.
    injectVirtualFolderRepository(instance, virtualFolderRepositoryProvider.get());
    injectMailRepository(instance, mailRepositoryProvider.get());
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
  }

  /**
   * Only way to build an injector, since the constructor is private; the argument order must match
   * the constructor's.
   */
  public static MembersInjector<ClearNewRestCommand> create(
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new ClearNewRestCommand_MembersInjector(virtualFolderRepositoryProvider, mailRepositoryProvider, mailCommunicatorProvider);
  }

  /**
   * Direct field write, which works only because this class sits in the same package as
   * ClearNewRestCommand.
   */
  public static void injectVirtualFolderRepository(ClearNewRestCommand instance,
      VirtualFolderRepository virtualFolderRepository) {
    instance.virtualFolderRepository = virtualFolderRepository;
  }

  public static void injectMailRepository(ClearNewRestCommand instance,
      MailRepository mailRepository) {
    instance.mailRepository = mailRepository;
  }

  public static void injectMailCommunicatorProvider(ClearNewRestCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }
}
