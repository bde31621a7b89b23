/*
 * Fills the injectable fields of a CompactAppWidgetUpdater from seven Dagger providers. The create
 * method builds an injector that only holds the providers. Each injectMembers call resolves every
 * provider once and writes the results into the given instance. The five fields inherited from
 * AbstractAppWidgetUpdater go through that class's injector, and the two folder repositories go
 * through the static setters at the end of this class. Base fields are written before the subclass
 * fields.
 */
package com.meltarix.portal.ui.appwidget;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetController;
import com.meltarix.portal.ui.maillist.MailComposeStarter;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CompactAppWidgetUpdater_MembersInjector implements MembersInjector<CompactAppWidgetUpdater> {
  /**
   * Providers are kept unresolved until injectMembers runs, and a new get() happens on every
   * injection, so whether widgets share an object depends only on the provider's scope.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AppWidgetController> appWidgetControllerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MailComposeStarter> mailComposeStarterProvider;

  private final Provider<Android15ActivityOptionsProvider> android15ActivityOptionsProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  /**
   * Private, so instances come only through create; the seven providers are stored as given, with
   * no null checks.
   */
  private CompactAppWidgetUpdater_MembersInjector(Provider<Context> contextProvider,
      Provider<AppWidgetController> appWidgetControllerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailComposeStarter> mailComposeStarterProvider,
      Provider<Android15ActivityOptionsProvider> android15ActivityOptionsProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.appWidgetControllerProvider = appWidgetControllerProvider;
    this.preferencesProvider = preferencesProvider;
    this.mailComposeStarterProvider = mailComposeStarterProvider;
    this.android15ActivityOptionsProvider = android15ActivityOptionsProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
  }

  @Override
  public void injectMembers(CompactAppWidgetUpdater instance) {
    // The inherited fields are written by AbstractAppWidgetUpdater_MembersInjector, so that class
    // decides how the context, controller, preferences, compose starter and activity options
    // provider are assigned.
    AbstractAppWidgetUpdater_MembersInjector.injectContext(instance, contextProvider.get());
    AbstractAppWidgetUpdater_MembersInjector.injectAppWidgetController(instance, appWidgetControllerProvider.get());
    AbstractAppWidgetUpdater_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    AbstractAppWidgetUpdater_MembersInjector.injectMailComposeStarter(instance, mailComposeStarterProvider.get());
    AbstractAppWidgetUpdater_MembersInjector.injectAndroid15ActivityOptionsProvider(instance, android15ActivityOptionsProvider.get());
    // The two repository fields belong to CompactAppWidgetUpdater itself, so they use this class's
    // own setters.
    injectFolderRepository(instance, folderRepositoryProvider.get());
    injectVirtualFolderRepository(instance, virtualFolderRepositoryProvider.get());
  }

  /**
   * Entry point for building the injector; the argument order must match the constructor, because
   * several parameters share shapes only by type.
   */
  public static MembersInjector<CompactAppWidgetUpdater> create(Provider<Context> contextProvider,
      Provider<AppWidgetController> appWidgetControllerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailComposeStarter> mailComposeStarterProvider,
      Provider<Android15ActivityOptionsProvider> android15ActivityOptionsProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider) {
    return new CompactAppWidgetUpdater_MembersInjector(contextProvider, appWidgetControllerProvider, preferencesProvider, mailComposeStarterProvider, android15ActivityOptionsProvider, folderRepositoryProvider, virtualFolderRepositoryProvider);
  }

  /**
   * Assigns the field directly, overwriting any earlier value; a null repository is stored as is.
   */
  public static void injectFolderRepository(CompactAppWidgetUpdater instance,
      FolderRepository folderRepository) {
    instance.folderRepository = folderRepository;
  }

  /**
   * Same direct assignment as injectFolderRepository, for the virtual folder repository field.
   */
  public static void injectVirtualFolderRepository(CompactAppWidgetUpdater instance,
      VirtualFolderRepository virtualFolderRepository) {
    instance.virtualFolderRepository = virtualFolderRepository;
  }
}
