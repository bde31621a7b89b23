/*
 * Fills the four injected fields of an AddFolderRestCommand from providers. create wraps the
 * providers in an injector. injectMembers pulls one value from each provider per call and hands it
 * to the matching static inject method, which assigns the package-private field directly. The
 * static methods can also be called one at a time to set a single field.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.service.PersistentCommandEnqueuer;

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
public final class AddFolderRestCommand_MembersInjector implements MembersInjector<AddFolderRestCommand> {
  // Each provider is kept and asked with get() on every injectMembers call, so each command
  // instance receives whatever that provider returns for that call.
  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

  // Private, so create is the only way to build an injector.
  private AddFolderRestCommand_MembersInjector(
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider) {
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.preferencesProvider = preferencesProvider;
    this.persistentCommandEnqueuerProvider = persistentCommandEnqueuerProvider;
  }

  public static MembersInjector<AddFolderRestCommand> create(
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider) {
    return new AddFolderRestCommand_MembersInjector(folderRepositoryProvider, mailCommunicatorProvider, preferencesProvider, persistentCommandEnqueuerProvider);
  }

  @Override
  public void injectMembers(AddFolderRestCommand instance) {
    // Fields are filled in a fixed order: folder repository, communicator provider, preferences,
    // then the enqueuer; no assignment depends on another.
    injectFolderRepository(instance, folderRepositoryProvider.get());
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPersistentCommandEnqueuer(instance, persistentCommandEnqueuerProvider.get());
  }

  // The annotation names the fully qualified field this method writes; that field must stay
  // non-private for this same-package assignment to compile.
  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.AddFolderRestCommand.folderRepository")
  public static void injectFolderRepository(AddFolderRestCommand instance,
      FolderRepository folderRepository) {
    instance.folderRepository = folderRepository;
  }

  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.AddFolderRestCommand.mailCommunicatorProvider")
  public static void injectMailCommunicatorProvider(AddFolderRestCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.AddFolderRestCommand.preferences")
  public static void injectPreferences(AddFolderRestCommand instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  // Sets the enqueuer that AddFolderRestCommand uses to queue a folder listing after a successful
  // create.
  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.AddFolderRestCommand.persistentCommandEnqueuer")
  public static void injectPersistentCommandEnqueuer(AddFolderRestCommand instance,
      PersistentCommandEnqueuer persistentCommandEnqueuer) {
    instance.persistentCommandEnqueuer = persistentCommandEnqueuer;
  }
}
