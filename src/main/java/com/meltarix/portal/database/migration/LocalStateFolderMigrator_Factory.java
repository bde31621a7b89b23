/*
 * A Dagger factory that builds a LocalStateFolderMigrator from five providers: the application,
 * preferences, folder repository, widget database and crash manager. get() asks every provider for
 * a value on each call, so whether instances are shared depends on how those providers are scoped.
 * create wraps ready providers into a factory, while newInstance skips providers and takes
 * dependencies that are already resolved.
 */
package com.meltarix.portal.database.migration;

import android.app.Application;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalStateFolderMigrator_Factory implements Factory<LocalStateFolderMigrator> {
  /**
   * The fields hold providers rather than values, so nothing is resolved until get runs.
   */
  private final Provider<Application> appContextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<AppWidgetDatabase> appWidgetDatabaseProvider;

  private final Provider<CrashManager> crashManagerProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory has no side effects.
   */
  public LocalStateFolderMigrator_Factory(
      Provider<Application> appContextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<AppWidgetDatabase> appWidgetDatabaseProvider,
      Provider<CrashManager> crashManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.preferencesProvider = preferencesProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.appWidgetDatabaseProvider = appWidgetDatabaseProvider;
    this.crashManagerProvider = crashManagerProvider;
  }

  @Override
  public LocalStateFolderMigrator get() {
    // The arguments must follow the migrator constructor's order: application, preferences, folder
    // repository, widget database, crash manager.
    return new LocalStateFolderMigrator(
        appContextProvider.get(),
        preferencesProvider.get(),
        folderRepositoryProvider.get(),
        appWidgetDatabaseProvider.get(),
        crashManagerProvider.get());
  }

  /**
   * A static entry point that gives the same result as calling the constructor with these
   * providers.
   */
  public static LocalStateFolderMigrator_Factory create(
      Provider<Application> appContextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<AppWidgetDatabase> appWidgetDatabaseProvider,
      Provider<CrashManager> crashManagerProvider) {
    return new LocalStateFolderMigrator_Factory(
        appContextProvider,
        preferencesProvider,
        folderRepositoryProvider,
        appWidgetDatabaseProvider,
        crashManagerProvider);
  }

  /**
   * Builds the migrator straight from resolved dependencies, with no provider lookups, in the same
   * argument order as get.
   */
  public static LocalStateFolderMigrator newInstance(
      Application appContext,
      Preferences preferences,
      FolderRepository folderRepository,
      AppWidgetDatabase appWidgetDatabase,
      CrashManager crashManager) {
    return new LocalStateFolderMigrator(
        appContext, preferences, folderRepository, appWidgetDatabase, crashManager);
  }
}
