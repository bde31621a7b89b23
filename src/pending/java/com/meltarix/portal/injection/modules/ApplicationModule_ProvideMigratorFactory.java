/*
 * Supplies a LocalStateFolderMigrator by collecting five dependencies (the application,
 * preferences, folder repository, app widget database and crash manager) and handing them to
 * ApplicationModule.provideMigrator. The factory stores only the module and the providers, and
 * dependency instances are fetched on each get(), so whether they are shared depends on how each
 * provider was bound. The constructor, create and provideMigrator take the dependencies in the
 * same order and forward them positionally, so a change to that order has to be made in all of
 * them together.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.database.migration.LocalStateFolderMigrator;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMigratorFactory implements Factory<LocalStateFolderMigrator> {
  private final ApplicationModule module;

  private final Provider<MailApplication> mailApplicationProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<AppWidgetDatabase> appWidgetDatabaseProvider;

  private final Provider<CrashManager> crashManagerProvider;

  public ApplicationModule_ProvideMigratorFactory(ApplicationModule module,
      Provider<MailApplication> mailApplicationProvider, Provider<Preferences> preferencesProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<AppWidgetDatabase> appWidgetDatabaseProvider, Provider<CrashManager> crashManagerProvider) {
    this.module = module;
    this.mailApplicationProvider = mailApplicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.appWidgetDatabaseProvider = appWidgetDatabaseProvider;
    this.crashManagerProvider = crashManagerProvider;
  }

  @Override
  public LocalStateFolderMigrator get() {
    // The providers are resolved left to right in argument order before the module runs; if any
    // provider throws, the module method is not called.
    return provideMigrator(module, mailApplicationProvider.get(), preferencesProvider.get(), folderRepositoryProvider.get(), appWidgetDatabaseProvider.get(), crashManagerProvider.get());
  }

  public static ApplicationModule_ProvideMigratorFactory create(ApplicationModule module,
      Provider<MailApplication> mailApplicationProvider, Provider<Preferences> preferencesProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<AppWidgetDatabase> appWidgetDatabaseProvider, Provider<CrashManager> crashManagerProvider) {
    return new ApplicationModule_ProvideMigratorFactory(module, mailApplicationProvider, preferencesProvider, folderRepositoryProvider, appWidgetDatabaseProvider, crashManagerProvider);
  }

  public static LocalStateFolderMigrator provideMigrator(ApplicationModule instance,
      MailApplication mailApplication, Preferences preferences, FolderRepository folderRepository,
      AppWidgetDatabase appWidgetDatabase, CrashManager crashManager) {
    // Rejects a null migrator from the module with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideMigrator(mailApplication, preferences, folderRepository, appWidgetDatabase, crashManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
