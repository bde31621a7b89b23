/*
 * Creates ResourceDownloader objects for Dagger from three providers: network utilities, a
 * downloader for files opened externally, and a file-utility wrapper. get resolves all three and
 * delegates to newInstance, which can also be called directly when the values are already in hand.
 * create only stores the providers and resolves nothing.
 */
package com.meltarix.portal.android.onlinestorage.documentsprovider;

import com.meltarix.portal.android.onlinestorage.utils.FileDownloaderForExternalOpening;
import com.meltarix.portal.android.onlinestorage.utils.FileUtilsWrapper;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ResourceDownloader_Factory implements Factory<ResourceDownloader> {
  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<FileDownloaderForExternalOpening> fileDownloaderProvider;

  private final Provider<FileUtilsWrapper> fileUtilProvider;

  private ResourceDownloader_Factory(Provider<NetworkUtils> networkUtilsProvider,
      Provider<FileDownloaderForExternalOpening> fileDownloaderProvider,
      Provider<FileUtilsWrapper> fileUtilProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.fileDownloaderProvider = fileDownloaderProvider;
    this.fileUtilProvider = fileUtilProvider;
  }

  /**
   * Providers are queried in the same order as the ResourceDownloader constructor parameters. A
   * new downloader is returned on every call, while each dependency follows its own provider's
   * scoping.
   */
  @Override
  public ResourceDownloader get() {
    return newInstance(networkUtilsProvider.get(), fileDownloaderProvider.get(), fileUtilProvider.get());
  }

  public static ResourceDownloader_Factory create(Provider<NetworkUtils> networkUtilsProvider,
      Provider<FileDownloaderForExternalOpening> fileDownloaderProvider,
      Provider<FileUtilsWrapper> fileUtilProvider) {
    return new ResourceDownloader_Factory(networkUtilsProvider, fileDownloaderProvider, fileUtilProvider);
  }

  public static ResourceDownloader newInstance(NetworkUtils networkUtils,
      FileDownloaderForExternalOpening fileDownloader, FileUtilsWrapper fileUtil) {
    return new ResourceDownloader(networkUtils, fileDownloader, fileUtil);
  }
}
