/*
 * Supplies UimInboxAdLoader instances by resolving four providers: the ad downloader, the inbox ad
 * repository, the ad dependency provider and the remote configs repository. create stores the
 * providers once, and get builds a new loader on each call by passing the resolved values to
 * newInstance, which calls the loader constructor.
 */
package com.meltarix.portal.android.mail.advertising.data.repository.inboxad;

import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UimInboxAdLoader_Factory implements Factory<UimInboxAdLoader> {
  private final Provider<InboxAdDownloader> inboxAdDownloaderProvider;

  private final Provider<InboxAdsRepository> inboxAdsRepositoryProvider;

  private final Provider<AdDependencyProvider> adDependencyProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private UimInboxAdLoader_Factory(Provider<InboxAdDownloader> inboxAdDownloaderProvider,
      Provider<InboxAdsRepository> inboxAdsRepositoryProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.inboxAdDownloaderProvider = inboxAdDownloaderProvider;
    this.inboxAdsRepositoryProvider = inboxAdsRepositoryProvider;
    this.adDependencyProvider = adDependencyProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public UimInboxAdLoader get() {
    // All four dependencies are resolved eagerly here, so getting a loader also obtains an
    // InboxAdsRepository from its provider, which builds a new one unless that provider is scoped
    // to reuse an instance.
    return newInstance(inboxAdDownloaderProvider.get(), inboxAdsRepositoryProvider.get(), adDependencyProvider.get(), remoteConfigsRepositoryProvider.get());
  }

  public static UimInboxAdLoader_Factory create(
      Provider<InboxAdDownloader> inboxAdDownloaderProvider,
      Provider<InboxAdsRepository> inboxAdsRepositoryProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new UimInboxAdLoader_Factory(inboxAdDownloaderProvider, inboxAdsRepositoryProvider, adDependencyProvider, remoteConfigsRepositoryProvider);
  }

  /**
   * Builds a loader from dependencies the caller already holds; no provider lookups happen on this
   * path.
   */
  public static UimInboxAdLoader newInstance(InboxAdDownloader inboxAdDownloader,
      InboxAdsRepository inboxAdsRepository, AdDependencyProvider adDependencyProvider,
      RemoteConfigsRepository remoteConfigsRepository) {
    return new UimInboxAdLoader(inboxAdDownloader, inboxAdsRepository, adDependencyProvider, remoteConfigsRepository);
  }
}
