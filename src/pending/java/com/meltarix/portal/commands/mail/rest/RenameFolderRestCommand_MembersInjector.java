/*
 * Sets the three injected fields of RenameFolderRestCommand from providers supplied at creation.
 * create is the only way to build it, since the constructor is private. injectMembers asks each
 * provider for a value on every call and assigns it through the static per-field methods. Those
 * methods write the command's package-private fields directly, which works because both classes
 * share a package.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RenameFolderRestCommand_MembersInjector implements MembersInjector<RenameFolderRestCommand> {
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private RenameFolderRestCommand_MembersInjector(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FolderRepository> folderRepositoryProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.preferencesProvider = preferencesProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
  }

  public static MembersInjector<RenameFolderRestCommand> create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FolderRepository> folderRepositoryProvider) {
    return new RenameFolderRestCommand_MembersInjector(mailCommunicatorProvider, preferencesProvider, folderRepositoryProvider);
  }

  @Override
  public void injectMembers(RenameFolderRestCommand instance) {
    // Each get call happens once per injected command, so whether commands share an object depends
    // on how each provider is scoped.
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectFolderRepository(instance, folderRepositoryProvider.get());
  }

  // The annotation records which command field this method writes. The method can also be called
  // on its own to set only that field.
  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.RenameFolderRestCommand.mailCommunicatorProvider")
  public static void injectMailCommunicatorProvider(RenameFolderRestCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.RenameFolderRestCommand.preferences")
  public static void injectPreferences(RenameFolderRestCommand instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.RenameFolderRestCommand.folderRepository")
  public static void injectFolderRepository(RenameFolderRestCommand instance,
      FolderRepository folderRepository) {
    instance.folderRepository = folderRepository;
  }
}
