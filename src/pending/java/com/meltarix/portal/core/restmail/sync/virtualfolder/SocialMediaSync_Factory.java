/*
 * Creates SocialMediaSync objects for dagger from eight providers, one per SocialMediaSync
 * constructor parameter. The constructor or create holds the providers, and each get() call
 * resolves every provider and passes the values to newInstance, which performs the actual
 * construction. newInstance also serves callers that already have all dependencies in hand. Apart
 * from the SocialMediaFolder, the inputs are the same as in the other virtual-folder sync
 * factories.
 */
package com.meltarix.portal.core.restmail.sync.virtualfolder;

import com.meltarix.portal.adapter.RestUiController;
import com.meltarix.portal.commands.mail.rest.SearchRequestExecutor;
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader;
import com.meltarix.portal.core.restmail.sync.SyncPreferences;
import com.meltarix.portal.core.restmail.sync.virtualfolder.folders.SocialMediaFolder;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.helper.ConversionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialMediaSync_Factory implements Factory<SocialMediaSync> {
  /**
   * Providers stay unresolved until get(), which calls each of them exactly once per
   * SocialMediaSync built.
   */
  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<SyncPreferences> syncPreferencesProvider;

  private final Provider<TextBodyDownloader> textBodyDownloaderProvider;

  private final Provider<RestUiController> restUiControllerProvider;

  private final Provider<ConversionHelper> conversionHelperProvider;

  private final Provider<SearchRequestExecutor> searchRequestExecutorProvider;

  /**
   * Supplies the SocialMediaFolder, the one input that differs from the sibling sync factories.
   */
  private final Provider<SocialMediaFolder> socialMediaFolderProvider;

  /**
   * Assigns the providers without calling them, so building the factory does no work on its
   * dependencies.
   */
  public SocialMediaSync_Factory(Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<SyncPreferences> syncPreferencesProvider,
      Provider<TextBodyDownloader> textBodyDownloaderProvider,
      Provider<RestUiController> restUiControllerProvider,
      Provider<ConversionHelper> conversionHelperProvider,
      Provider<SearchRequestExecutor> searchRequestExecutorProvider,
      Provider<SocialMediaFolder> socialMediaFolderProvider) {
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.syncPreferencesProvider = syncPreferencesProvider;
    this.textBodyDownloaderProvider = textBodyDownloaderProvider;
    this.restUiControllerProvider = restUiControllerProvider;
    this.conversionHelperProvider = conversionHelperProvider;
    this.searchRequestExecutorProvider = searchRequestExecutorProvider;
    this.socialMediaFolderProvider = socialMediaFolderProvider;
  }

  /**
   * Yields a distinct SocialMediaSync per call, through newInstance, after one get() on each of
   * the eight providers.
   */
  @Override
  public SocialMediaSync get() {
    return newInstance(folderRepositoryProvider.get(), mailRepositoryProvider.get(), syncPreferencesProvider.get(), textBodyDownloaderProvider.get(), restUiControllerProvider.get(), conversionHelperProvider.get(), searchRequestExecutorProvider.get(), socialMediaFolderProvider.get());
  }

  /**
   * Static counterpart of the constructor; it returns a fresh factory on each call.
   */
  public static SocialMediaSync_Factory create(
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<SyncPreferences> syncPreferencesProvider,
      Provider<TextBodyDownloader> textBodyDownloaderProvider,
      Provider<RestUiController> restUiControllerProvider,
      Provider<ConversionHelper> conversionHelperProvider,
      Provider<SearchRequestExecutor> searchRequestExecutorProvider,
      Provider<SocialMediaFolder> socialMediaFolderProvider) {
    return new SocialMediaSync_Factory(folderRepositoryProvider, mailRepositoryProvider, syncPreferencesProvider, textBodyDownloaderProvider, restUiControllerProvider, conversionHelperProvider, searchRequestExecutorProvider, socialMediaFolderProvider);
  }

  /**
   * Builds a SocialMediaSync straight from concrete dependencies; get() passes its provider
   * results in this same parameter order.
   */
  public static SocialMediaSync newInstance(FolderRepository folderRepository,
      MailRepository mailRepository, SyncPreferences syncPreferences,
      TextBodyDownloader textBodyDownloader, RestUiController restUiController,
      ConversionHelper conversionHelper, SearchRequestExecutor searchRequestExecutor,
      SocialMediaFolder socialMediaFolder) {
    return new SocialMediaSync(folderRepository, mailRepository, syncPreferences, textBodyDownloader, restUiController, conversionHelper, searchRequestExecutor, socialMediaFolder);
  }
}
