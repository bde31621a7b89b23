/*
 * Injects every field of an AppWidgetUpdater, which extends AbstractAppWidgetUpdater. There are
 * seven Providers: five for the fields it inherits and two for its own folder and virtual-folder
 * repositories. injectMembers fills the inherited fields by calling the public static setters of
 * AbstractAppWidgetUpdater_MembersInjector, then uses this class's two setters. A new field added
 * to the base class has to be added both to that injector and here, or updaters of this subclass
 * will leave it unset.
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

/**
 * The first five Provider fields mirror AbstractAppWidgetUpdater_MembersInjector in the same
 * order; the last two cover the subclass's own fields.
 */
public final class AppWidgetUpdater_MembersInjector implements MembersInjector<AppWidgetUpdater> {
  private final Provider<Context> contextProvider;

  private final Provider<AppWidgetController> appWidgetControllerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MailComposeStarter> mailComposeStarterProvider;

  private final Provider<Android15ActivityOptionsProvider> android15ActivityOptionsProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  private AppWidgetUpdater_MembersInjector(
      Provider<Context> contextProvider, Provider<AppWidgetController> appWidgetControllerProvider,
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

  /**
   * Fills the base-class fields first and the subclass fields after. Each of the seven Providers
   * is asked exactly once per call.
   */
  @Override
  public void injectMembers(AppWidgetUpdater instance) {
    // The base injector's static setters can take this instance because AppWidgetUpdater is a
    // subtype of AbstractAppWidgetUpdater.
    AbstractAppWidgetUpdater_MembersInjector.injectContext(instance, contextProvider.get());
    AbstractAppWidgetUpdater_MembersInjector.injectAppWidgetController(instance, appWidgetControllerProvider.get());
    AbstractAppWidgetUpdater_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    AbstractAppWidgetUpdater_MembersInjector.injectMailComposeStarter(instance, mailComposeStarterProvider.get());
    AbstractAppWidgetUpdater_MembersInjector.injectAndroid15ActivityOptionsProvider(instance, android15ActivityOptionsProvider.get());
    // These two fields belong only to AppWidgetUpdater, so they use the setters defined below.
    injectFolderRepository(instance, folderRepositoryProvider.get());
    injectVirtualFolderRepository(instance, virtualFolderRepositoryProvider.get());
  }

  /**
   * Arguments must come in the order inherited-field Providers first, then folder and
   * virtual-folder repository Providers, matching the private constructor.
   */
  public static MembersInjector<AppWidgetUpdater> create(Provider<Context> contextProvider,
      Provider<AppWidgetController> appWidgetControllerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailComposeStarter> mailComposeStarterProvider,
      Provider<Android15ActivityOptionsProvider> android15ActivityOptionsProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider) {
    return new AppWidgetUpdater_MembersInjector(contextProvider, appWidgetControllerProvider, preferencesProvider, mailComposeStarterProvider, android15ActivityOptionsProvider, folderRepositoryProvider, virtualFolderRepositoryProvider);
  }

  /**
   * Writes the field directly and replaces any earlier value.
   */
  public static void injectFolderRepository(AppWidgetUpdater instance,
      FolderRepository folderRepository) {
    instance.folderRepository = folderRepository;
  }

  public static void injectVirtualFolderRepository(AppWidgetUpdater instance,
      VirtualFolderRepository virtualFolderRepository) {
    instance.virtualFolderRepository = virtualFolderRepository;
  }
}
