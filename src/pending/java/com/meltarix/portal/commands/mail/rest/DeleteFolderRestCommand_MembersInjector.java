/*
 * Fills the five injected fields of DeleteFolderRestCommand from dependency providers. create
 * wraps the providers in an injector. Each injectMembers call asks every provider for a value and
 * assigns it through one static setter per field. The setters are public static and can also be
 * called alone to set a single field. DeleteFolderRestCommand's constructor depends on this
 * running before it reads preferences.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.service.PersistentCommandEnqueuer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata({})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DeleteFolderRestCommand_MembersInjector implements MembersInjector<DeleteFolderRestCommand> {
  // One provider per injected field; whether get() returns a shared or new instance depends on how
  // that dependency is bound.
  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

  // Private, so instances come only from create.
  private DeleteFolderRestCommand_MembersInjector(Provider<FolderRepository> folderRepositoryProvider,
      Provider<Context> contextProvider, Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider) {
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.contextProvider = contextProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.preferencesProvider = preferencesProvider;
    this.persistentCommandEnqueuerProvider = persistentCommandEnqueuerProvider;
  }

  @Override
  public void injectMembers(DeleteFolderRestCommand instance) {
    // Each get() runs again on every call, and every field is set before the command's constructor
    // continues. The assignment order therefore does not affect the account lookup.
    injectFolderRepository(instance, folderRepositoryProvider.get());
    injectContext(instance, contextProvider.get());
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPersistentCommandEnqueuer(instance, persistentCommandEnqueuerProvider.get());
  }

  // Takes the providers in the same order as the constructor; a caller passing them by position
  // must keep that order.
  public static MembersInjector<DeleteFolderRestCommand> create(
      Provider<FolderRepository> folderRepositoryProvider, Provider<Context> contextProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider) {
    return new DeleteFolderRestCommand_MembersInjector(folderRepositoryProvider, contextProvider, mailCommunicatorProvider, preferencesProvider, persistentCommandEnqueuerProvider);
  }

  // The annotation names the target field; the method assigns it directly, which needs
  // package-level access to the command's fields.
  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.DeleteFolderRestCommand.context")
  public static void injectContext(DeleteFolderRestCommand instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.DeleteFolderRestCommand.folderRepository")
  public static void injectFolderRepository(DeleteFolderRestCommand instance,
      FolderRepository folderRepository) {
    instance.folderRepository = folderRepository;
  }

  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.DeleteFolderRestCommand.mailCommunicatorProvider")
  public static void injectMailCommunicatorProvider(DeleteFolderRestCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.DeleteFolderRestCommand.preferences")
  public static void injectPreferences(DeleteFolderRestCommand instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.DeleteFolderRestCommand.persistentCommandEnqueuer")
  public static void injectPersistentCommandEnqueuer(DeleteFolderRestCommand instance,
      PersistentCommandEnqueuer persistentCommandEnqueuer) {
    instance.persistentCommandEnqueuer = persistentCommandEnqueuer;
  }
}
