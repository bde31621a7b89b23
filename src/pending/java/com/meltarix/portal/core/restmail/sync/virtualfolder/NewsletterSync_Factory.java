/*
 * Supplies NewsletterSync objects to dagger from eight providers matching the NewsletterSync
 * constructor. The constructor or create keeps the providers; get() resolves each one and hands
 * the results to newInstance, which is the single place that calls the NewsletterSync constructor.
 * Callers holding finished dependencies can use newInstance directly. The only type-specific input
 * is the NewsletterFolder, and the rest match the other virtual-folder factories.
 */
package com.meltarix.portal.core.restmail.sync.virtualfolder;

import com.meltarix.portal.adapter.RestUiController;
import com.meltarix.portal.commands.mail.rest.SearchRequestExecutor;
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader;
import com.meltarix.portal.core.restmail.sync.SyncPreferences;
import com.meltarix.portal.core.restmail.sync.virtualfolder.folders.NewsletterFolder;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.helper.ConversionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsletterSync_Factory implements Factory<NewsletterSync> {
  /**
   * Providers are kept unresolved until get(), so a dependency is created or fetched only when a
   * NewsletterSync is needed.
   */
  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<SyncPreferences> syncPreferencesProvider;

  private final Provider<TextBodyDownloader> textBodyDownloaderProvider;

  private final Provider<RestUiController> restUiControllerProvider;

  private final Provider<ConversionHelper> conversionHelperProvider;

  private final Provider<SearchRequestExecutor> searchRequestExecutorProvider;

  /**
   * The NewsletterFolder provider is the one argument that sets this sync apart from the others.
   */
  private final Provider<NewsletterFolder> newsletterFolderProvider;

  /**
   * Only keeps references; no provider is called here.
   */
  public NewsletterSync_Factory(Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<SyncPreferences> syncPreferencesProvider,
      Provider<TextBodyDownloader> textBodyDownloaderProvider,
      Provider<RestUiController> restUiControllerProvider,
      Provider<ConversionHelper> conversionHelperProvider,
      Provider<SearchRequestExecutor> searchRequestExecutorProvider,
      Provider<NewsletterFolder> newsletterFolderProvider) {
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.syncPreferencesProvider = syncPreferencesProvider;
    this.textBodyDownloaderProvider = textBodyDownloaderProvider;
    this.restUiControllerProvider = restUiControllerProvider;
    this.conversionHelperProvider = conversionHelperProvider;
    this.searchRequestExecutorProvider = searchRequestExecutorProvider;
    this.newsletterFolderProvider = newsletterFolderProvider;
  }

  /**
   * Each call resolves all eight providers once and yields a fresh NewsletterSync; it delegates to
   * newInstance so construction stays in one place.
   */
  @Override
  public NewsletterSync get() {
    return newInstance(folderRepositoryProvider.get(), mailRepositoryProvider.get(), syncPreferencesProvider.get(), textBodyDownloaderProvider.get(), restUiControllerProvider.get(), conversionHelperProvider.get(), searchRequestExecutorProvider.get(), newsletterFolderProvider.get());
  }

  /**
   * Static shortcut for the constructor; it creates a new factory each time.
   */
  public static NewsletterSync_Factory create(
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<SyncPreferences> syncPreferencesProvider,
      Provider<TextBodyDownloader> textBodyDownloaderProvider,
      Provider<RestUiController> restUiControllerProvider,
      Provider<ConversionHelper> conversionHelperProvider,
      Provider<SearchRequestExecutor> searchRequestExecutorProvider,
      Provider<NewsletterFolder> newsletterFolderProvider) {
    return new NewsletterSync_Factory(folderRepositoryProvider, mailRepositoryProvider, syncPreferencesProvider, textBodyDownloaderProvider, restUiControllerProvider, conversionHelperProvider, searchRequestExecutorProvider, newsletterFolderProvider);
  }

  /**
   * Parameter order matches the NewsletterSync constructor exactly, and get() relies on this order
   * when it passes the provider results.
   */
  public static NewsletterSync newInstance(FolderRepository folderRepository,
      MailRepository mailRepository, SyncPreferences syncPreferences,
      TextBodyDownloader textBodyDownloader, RestUiController restUiController,
      ConversionHelper conversionHelper, SearchRequestExecutor searchRequestExecutor,
      NewsletterFolder newsletterFolder) {
    return new NewsletterSync(folderRepository, mailRepository, syncPreferences, textBodyDownloader, restUiController, conversionHelper, searchRequestExecutor, newsletterFolder);
  }
}
