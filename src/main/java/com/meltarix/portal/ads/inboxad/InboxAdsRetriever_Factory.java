/*
 * Builds InboxAdsRetriever instances for dagger from six providers: the UIM inbox ad loader, the
 * ad dependency provider, the placement and inbox ad managers, the inbox ad DAO and a time source.
 * create stores the providers. get resolves five of them at once, but wraps the loader provider in
 * a lazy handle before passing everything to newInstance.
 */
package com.meltarix.portal.ads.inboxad;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdPlacementManager;
import com.meltarix.portal.android.mail.advertising.data.preferences.InboxAdManager;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.UimInboxAdLoader;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InboxAdsRetriever_Factory implements Factory<InboxAdsRetriever> {
  private final Provider<UimInboxAdLoader> uimInboxAdLoaderProvider;

  /**
   * Unlike the other fields, this name has no Provider suffix, yet it still holds a dagger
   * Provider that is resolved to an AdDependencyProvider on each get.
   */
  private final Provider<AdDependencyProvider> adDependencyProvider;

  private final Provider<AdPlacementManager> adPlacementManagerProvider;

  private final Provider<InboxAdManager> inboxAdManagerProvider;

  private final Provider<InboxAdDao> inboxAdDaoProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private InboxAdsRetriever_Factory(
      Provider<UimInboxAdLoader> uimInboxAdLoaderProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<AdPlacementManager> adPlacementManagerProvider,
      Provider<InboxAdManager> inboxAdManagerProvider,
      Provider<InboxAdDao> inboxAdDaoProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    this.uimInboxAdLoaderProvider = uimInboxAdLoaderProvider;
    this.adDependencyProvider = adDependencyProvider;
    this.adPlacementManagerProvider = adPlacementManagerProvider;
    this.inboxAdManagerProvider = inboxAdManagerProvider;
    this.inboxAdDaoProvider = inboxAdDaoProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
  }

  @Override
  public InboxAdsRetriever get() {
    // DoubleCheck.lazy defers creating the loader until the retriever first calls get on the
    // handle, then caches that loader for this retriever. A fresh Lazy is made per call, so
    // separate retrievers share a loader only if the provider itself is scoped.
    return newInstance(DoubleCheck.lazy(uimInboxAdLoaderProvider), adDependencyProvider.get(),
        adPlacementManagerProvider.get(), inboxAdManagerProvider.get(), inboxAdDaoProvider.get(),
        timeRetrieverProvider.get());
  }

  public static InboxAdsRetriever_Factory create(
      Provider<UimInboxAdLoader> uimInboxAdLoaderProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<AdPlacementManager> adPlacementManagerProvider,
      Provider<InboxAdManager> inboxAdManagerProvider,
      Provider<InboxAdDao> inboxAdDaoProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    return new InboxAdsRetriever_Factory(uimInboxAdLoaderProvider, adDependencyProvider,
        adPlacementManagerProvider, inboxAdManagerProvider, inboxAdDaoProvider,
        timeRetrieverProvider);
  }

  /**
   * Takes the loader already wrapped as a Lazy, so a caller that bypasses the providers must
   * supply its own deferred handle.
   */
  public static InboxAdsRetriever newInstance(Lazy<UimInboxAdLoader> uimInboxAdLoader,
      AdDependencyProvider adDependencyProvider,
      AdPlacementManager adPlacementManager, InboxAdManager inboxAdManager,
      InboxAdDao inboxAdDao, TimeRetriever timeRetriever) {
    return new InboxAdsRetriever(uimInboxAdLoader, adDependencyProvider, adPlacementManager,
        inboxAdManager, inboxAdDao, timeRetriever);
  }
}
