/*
 * Builds InboxAdsRepository instances from nine injected providers: five DAOs, a time source, the
 * ad dependency provider, ad preferences and a background coroutine dispatcher. Callers obtain the
 * factory once through create and then call get whenever a repository is needed. get resolves the
 * providers and hands the values to newInstance, the one place that calls the repository
 * constructor. Preferences are handed on as a lazy handle rather than resolved up front, so only
 * that dependency is deferred until the repository asks for it.
 */
package com.meltarix.portal.android.mail.advertising.data.repository.inboxad;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdImageDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdImageDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.SmartHeaderAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class InboxAdsRepository_Factory implements Factory<InboxAdsRepository> {
  private final Provider<InboxAdDao> inboxAdDaoProvider;

  private final Provider<InboxAdImageDao> inboxAdImageDaoProvider;

  private final Provider<EndlessInboxAdImageDao> endlessInboxAdImageDaoProvider;

  private final Provider<EndlessInboxAdDao> endlessInboxAdDaoProvider;

  private final Provider<SmartHeaderAdDao> smartHeaderAdDaoProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private final Provider<AdDependencyProvider> adDependencyProvider;

  /**
   * Kept only as a provider: get never calls it directly but wraps it in a Lazy, so building a
   * repository does not by itself create the preferences.
   */
  private final Provider<AdsPreferences> adsPreferencesProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  /**
   * Private, so factories come only through create; the constructor just stores the providers and
   * resolves none of them, leaving all lookups to get.
   */
  private InboxAdsRepository_Factory(Provider<InboxAdDao> inboxAdDaoProvider,
      Provider<InboxAdImageDao> inboxAdImageDaoProvider,
      Provider<EndlessInboxAdImageDao> endlessInboxAdImageDaoProvider,
      Provider<EndlessInboxAdDao> endlessInboxAdDaoProvider,
      Provider<SmartHeaderAdDao> smartHeaderAdDaoProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<AdsPreferences> adsPreferencesProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.inboxAdDaoProvider = inboxAdDaoProvider;
    this.inboxAdImageDaoProvider = inboxAdImageDaoProvider;
    this.endlessInboxAdImageDaoProvider = endlessInboxAdImageDaoProvider;
    this.endlessInboxAdDaoProvider = endlessInboxAdDaoProvider;
    this.smartHeaderAdDaoProvider = smartHeaderAdDaoProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
    this.adDependencyProvider = adDependencyProvider;
    this.adsPreferencesProvider = adsPreferencesProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public InboxAdsRepository get() {
    // Each call resolves the eight eager providers again and builds a new repository. Whether two
    // repositories share a DAO or dispatcher depends on how those providers are scoped, not on
    // this factory. DoubleCheck.lazy memoizes the preferences provider, so it runs at most once
    // per repository, on the first Lazy.get, and never if the repository never asks.
    return newInstance(inboxAdDaoProvider.get(), inboxAdImageDaoProvider.get(), endlessInboxAdImageDaoProvider.get(), endlessInboxAdDaoProvider.get(), smartHeaderAdDaoProvider.get(), timeRetrieverProvider.get(), adDependencyProvider.get(), DoubleCheck.lazy(adsPreferencesProvider), backgroundDispatcherProvider.get());
  }

  /**
   * Returns a new factory on every call; the factory keeps no state beyond the providers it is
   * given.
   */
  public static InboxAdsRepository_Factory create(Provider<InboxAdDao> inboxAdDaoProvider,
      Provider<InboxAdImageDao> inboxAdImageDaoProvider,
      Provider<EndlessInboxAdImageDao> endlessInboxAdImageDaoProvider,
      Provider<EndlessInboxAdDao> endlessInboxAdDaoProvider,
      Provider<SmartHeaderAdDao> smartHeaderAdDaoProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<AdsPreferences> adsPreferencesProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new InboxAdsRepository_Factory(inboxAdDaoProvider, inboxAdImageDaoProvider, endlessInboxAdImageDaoProvider, endlessInboxAdDaoProvider, smartHeaderAdDaoProvider, timeRetrieverProvider, adDependencyProvider, adsPreferencesProvider, backgroundDispatcherProvider);
  }

  /**
   * Direct construction path that needs no providers. It takes preferences already wrapped as a
   * Lazy and passes every argument in the same order as the repository constructor.
   */
  public static InboxAdsRepository newInstance(InboxAdDao inboxAdDao,
      InboxAdImageDao inboxAdImageDao, EndlessInboxAdImageDao endlessInboxAdImageDao,
      EndlessInboxAdDao endlessInboxAdDao, SmartHeaderAdDao smartHeaderAdDao,
      TimeRetriever timeRetriever, AdDependencyProvider adDependencyProvider,
      Lazy<AdsPreferences> adsPreferences, CoroutineDispatcher backgroundDispatcher) {
    return new InboxAdsRepository(inboxAdDao, inboxAdImageDao, endlessInboxAdImageDao, endlessInboxAdDao, smartHeaderAdDao, timeRetriever, adDependencyProvider, adsPreferences, backgroundDispatcher);
  }
}
