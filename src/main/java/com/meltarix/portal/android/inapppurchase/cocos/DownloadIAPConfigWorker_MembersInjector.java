/*
 * Fills the iapConfigurationDownloader and enqueuer fields of an existing DownloadIAPConfigWorker
 * instead of constructing one. create captures two providers. injectMembers resolves each provider
 * and writes the result through the static inject methods, downloader first and enqueuer second.
 * The worker must already exist when injectMembers runs.
 */
package com.meltarix.portal.android.inapppurchase.cocos;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DownloadIAPConfigWorker_MembersInjector implements MembersInjector<DownloadIAPConfigWorker> {
  private final Provider<IapConfigurationDownloader> iapConfigurationDownloaderProvider;

  private final Provider<DownloadIAPConfigWorker.Enqueuer> enqueuerProvider;

  private DownloadIAPConfigWorker_MembersInjector(
      Provider<IapConfigurationDownloader> iapConfigurationDownloaderProvider,
      Provider<DownloadIAPConfigWorker.Enqueuer> enqueuerProvider) {
    this.iapConfigurationDownloaderProvider = iapConfigurationDownloaderProvider;
    this.enqueuerProvider = enqueuerProvider;
  }

  // Returns the MembersInjector interface type, so callers never see the concrete class.
  public static MembersInjector<DownloadIAPConfigWorker> create(
      Provider<IapConfigurationDownloader> iapConfigurationDownloaderProvider,
      Provider<DownloadIAPConfigWorker.Enqueuer> enqueuerProvider) {
    return new DownloadIAPConfigWorker_MembersInjector(iapConfigurationDownloaderProvider, enqueuerProvider);
  }

  @Override
  public void injectMembers(DownloadIAPConfigWorker instance) {
    // The downloader field is written before the enqueuer. The two writes are independent, so
    // reordering would only change which provider is resolved first.
    injectIapConfigurationDownloader(instance, iapConfigurationDownloaderProvider.get());
    injectEnqueuer(instance, enqueuerProvider.get());
  }

  // Assigns the field directly, so the field must be visible from this package; any earlier value
  // is overwritten.
  public static void injectIapConfigurationDownloader(DownloadIAPConfigWorker instance,
      IapConfigurationDownloader iapConfigurationDownloader) {
    instance.iapConfigurationDownloader = iapConfigurationDownloader;
  }

  public static void injectEnqueuer(DownloadIAPConfigWorker instance,
      DownloadIAPConfigWorker.Enqueuer enqueuer) {
    instance.enqueuer = enqueuer;
  }
}
