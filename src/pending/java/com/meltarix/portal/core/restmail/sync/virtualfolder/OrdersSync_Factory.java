/*
 * Produces OrdersSync instances for dagger from eight injected providers. Providers are stored
 * when the factory is built; each get() call resolves them all and forwards the values to
 * newInstance, which alone calls the OrdersSync constructor. newInstance can also be called with
 * already-built dependencies, with no providers. The OrdersFolder is the only dependency specific
 * to this variant.
 */
package com.meltarix.portal.core.restmail.sync.virtualfolder;

import com.meltarix.portal.adapter.RestUiController;
import com.meltarix.portal.commands.mail.rest.SearchRequestExecutor;
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader;
import com.meltarix.portal.core.restmail.sync.SyncPreferences;
import com.meltarix.portal.core.restmail.sync.virtualfolder.folders.OrdersFolder;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.helper.ConversionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrdersSync_Factory implements Factory<OrdersSync> {
  /**
   * All eight provider fields are resolved only inside get(), once per call, never at
   * construction.
   */
  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<SyncPreferences> syncPreferencesProvider;

  private final Provider<TextBodyDownloader> textBodyDownloaderProvider;

  private final Provider<RestUiController> restUiControllerProvider;

  private final Provider<ConversionHelper> conversionHelperProvider;

  private final Provider<SearchRequestExecutor> searchRequestExecutorProvider;

  /**
   * The OrdersFolder provider is the variant-specific input; the rest are shared with the sibling
   * factories.
   */
  private final Provider<OrdersFolder> ordersFolderProvider;

  /**
   * Stores the providers without resolving any of them.
   */
  public OrdersSync_Factory(Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<SyncPreferences> syncPreferencesProvider,
      Provider<TextBodyDownloader> textBodyDownloaderProvider,
      Provider<RestUiController> restUiControllerProvider,
      Provider<ConversionHelper> conversionHelperProvider,
      Provider<SearchRequestExecutor> searchRequestExecutorProvider,
      Provider<OrdersFolder> ordersFolderProvider) {
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.syncPreferencesProvider = syncPreferencesProvider;
    this.textBodyDownloaderProvider = textBodyDownloaderProvider;
    this.restUiControllerProvider = restUiControllerProvider;
    this.conversionHelperProvider = conversionHelperProvider;
    this.searchRequestExecutorProvider = searchRequestExecutorProvider;
    this.ordersFolderProvider = ordersFolderProvider;
  }

  /**
   * Returns a new OrdersSync each time. Because every provider is queried again on each call,
   * whether two instances share a dependency is up to those providers.
   */
  @Override
  public OrdersSync get() {
    return newInstance(folderRepositoryProvider.get(), mailRepositoryProvider.get(), syncPreferencesProvider.get(), textBodyDownloaderProvider.get(), restUiControllerProvider.get(), conversionHelperProvider.get(), searchRequestExecutorProvider.get(), ordersFolderProvider.get());
  }

  /**
   * Static form of the constructor; it does not cache, so each call returns a separate factory.
   */
  public static OrdersSync_Factory create(Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<SyncPreferences> syncPreferencesProvider,
      Provider<TextBodyDownloader> textBodyDownloaderProvider,
      Provider<RestUiController> restUiControllerProvider,
      Provider<ConversionHelper> conversionHelperProvider,
      Provider<SearchRequestExecutor> searchRequestExecutorProvider,
      Provider<OrdersFolder> ordersFolderProvider) {
    return new OrdersSync_Factory(folderRepositoryProvider, mailRepositoryProvider, syncPreferencesProvider, textBodyDownloaderProvider, restUiControllerProvider, conversionHelperProvider, searchRequestExecutorProvider, ordersFolderProvider);
  }

  /**
   * Single construction point for OrdersSync; its parameter order must stay in step with the
   * OrdersSync constructor and with the argument list in get().
   */
  public static OrdersSync newInstance(FolderRepository folderRepository,
      MailRepository mailRepository, SyncPreferences syncPreferences,
      TextBodyDownloader textBodyDownloader, RestUiController restUiController,
      ConversionHelper conversionHelper, SearchRequestExecutor searchRequestExecutor,
      OrdersFolder ordersFolder) {
    return new OrdersSync(folderRepository, mailRepository, syncPreferences, textBodyDownloader, restUiController, conversionHelper, searchRequestExecutor, ordersFolder);
  }
}
