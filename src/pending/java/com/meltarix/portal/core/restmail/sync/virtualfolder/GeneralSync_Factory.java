/*
 * Builds GeneralSync objects for dagger from eight providers, one per constructor argument. The
 * constructor or create stores the providers, and each get() call asks every provider for a value
 * and passes the results, in constructor order, to a new GeneralSync. newInstance does the same
 * construction from objects the caller already holds. Whether the dependencies themselves are
 * shared between instances depends only on how each provider is set up.
 */
package com.meltarix.portal.core.restmail.sync.virtualfolder;

import com.meltarix.portal.adapter.RestUiController;
import com.meltarix.portal.commands.mail.rest.SearchRequestExecutor;
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader;
import com.meltarix.portal.core.restmail.sync.SyncPreferences;
import com.meltarix.portal.core.restmail.sync.virtualfolder.folders.GeneralFolder;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.helper.ConversionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralSync_Factory implements Factory<GeneralSync> {
  /**
   * Each field holds one provider; none is called until get() runs, so dependencies are resolved
   * lazily, per request.
   */
  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<SyncPreferences> syncPreferencesProvider;

  private final Provider<TextBodyDownloader> textBodyDownloaderProvider;

  private final Provider<RestUiController> restUiControllerProvider;

  private final Provider<ConversionHelper> conversionHelperProvider;

  private final Provider<SearchRequestExecutor> searchRequestExecutorProvider;

  private final Provider<GeneralFolder> generalFolderProvider;

  /**
   * Only stores the providers, without calling them, so building the factory does no work on its
   * dependencies.
   */
  public GeneralSync_Factory(
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<SyncPreferences> syncPreferencesProvider,
      Provider<TextBodyDownloader> textBodyDownloaderProvider,
      Provider<RestUiController> restUiControllerProvider,
      Provider<ConversionHelper> conversionHelperProvider,
      Provider<SearchRequestExecutor> searchRequestExecutorProvider,
      Provider<GeneralFolder> generalFolderProvider) {
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.syncPreferencesProvider = syncPreferencesProvider;
    this.textBodyDownloaderProvider = textBodyDownloaderProvider;
    this.restUiControllerProvider = restUiControllerProvider;
    this.conversionHelperProvider = conversionHelperProvider;
    this.searchRequestExecutorProvider = searchRequestExecutorProvider;
    this.generalFolderProvider = generalFolderProvider;
  }

  /**
   * Returns a new GeneralSync on every call, built with the constructor directly rather than
   * through newInstance. Each provider's get() runs once per call.
   */
  @Override
  public GeneralSync get() {
    // Arguments are positional and must match the GeneralSync constructor order: folder and mail
    // repositories, preferences, text body downloader, UI controller, conversion helper, search
    // executor, then the GeneralFolder.
    return new GeneralSync(
        folderRepositoryProvider.get(),
        mailRepositoryProvider.get(),
        syncPreferencesProvider.get(),
        textBodyDownloaderProvider.get(),
        restUiControllerProvider.get(),
        conversionHelperProvider.get(),
        searchRequestExecutorProvider.get(),
        generalFolderProvider.get());
  }

  /**
   * Static equivalent of the constructor; it returns a new factory on every call.
   */
  public static GeneralSync_Factory create(
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<SyncPreferences> syncPreferencesProvider,
      Provider<TextBodyDownloader> textBodyDownloaderProvider,
      Provider<RestUiController> restUiControllerProvider,
      Provider<ConversionHelper> conversionHelperProvider,
      Provider<SearchRequestExecutor> searchRequestExecutorProvider,
      Provider<GeneralFolder> generalFolderProvider) {
    return new GeneralSync_Factory(
        folderRepositoryProvider,
        mailRepositoryProvider,
        syncPreferencesProvider,
        textBodyDownloaderProvider,
        restUiControllerProvider,
        conversionHelperProvider,
        searchRequestExecutorProvider,
        generalFolderProvider);
  }

  /**
   * Builds a GeneralSync from ready objects, with no providers, for callers that already hold
   * every dependency.
   */
  public static GeneralSync newInstance(
      FolderRepository folderRepository,
      MailRepository mailRepository,
      SyncPreferences syncPreferences,
      TextBodyDownloader textBodyDownloader,
      RestUiController restUiController,
      ConversionHelper conversionHelper,
      SearchRequestExecutor searchRequestExecutor,
      GeneralFolder generalFolder) {
    // Same argument order as get(), so both routes build an equal GeneralSync from equal inputs.
    return new GeneralSync(
        folderRepository,
        mailRepository,
        syncPreferences,
        textBodyDownloader,
        restUiController,
        conversionHelper,
        searchRequestExecutor,
        generalFolder);
  }
}
