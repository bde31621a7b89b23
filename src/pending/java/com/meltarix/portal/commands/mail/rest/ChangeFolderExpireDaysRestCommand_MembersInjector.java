/*
 * Fills the three injected fields of a ChangeFolderExpireDaysRestCommand. create wraps the
 * providers in an injector. injectMembers takes one value from each provider per call and passes
 * it to the matching static method, which assigns the package-private field on the given instance.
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
public final class ChangeFolderExpireDaysRestCommand_MembersInjector implements MembersInjector<ChangeFolderExpireDaysRestCommand> {
  // Providers are stored instead of values, so every injectMembers call asks each one again
  // through get().
  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<Preferences> preferencesProvider;

  // Private, so instances come only from create.
  private ChangeFolderExpireDaysRestCommand_MembersInjector(
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider) {
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ChangeFolderExpireDaysRestCommand> create(
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider) {
    return new ChangeFolderExpireDaysRestCommand_MembersInjector(folderRepositoryProvider, mailCommunicatorProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(ChangeFolderExpireDaysRestCommand instance) {
    // The order is folder repository, communicator provider, then preferences; each assignment
    // stands alone, so the order has no effect on the result.
    injectFolderRepository(instance, folderRepositoryProvider.get());
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  // The annotation records the fully qualified field this method writes; renaming that field or
  // making it private would break this direct assignment.
  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.ChangeFolderExpireDaysRestCommand.folderRepository")
  public static void injectFolderRepository(ChangeFolderExpireDaysRestCommand instance,
      FolderRepository folderRepository) {
    instance.folderRepository = folderRepository;
  }

  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.ChangeFolderExpireDaysRestCommand.mailCommunicatorProvider")
  public static void injectMailCommunicatorProvider(ChangeFolderExpireDaysRestCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  // Sets the preferences that the command reads in its constructor to resolve the account from its
  // id.
  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.ChangeFolderExpireDaysRestCommand.preferences")
  public static void injectPreferences(ChangeFolderExpireDaysRestCommand instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }
}
