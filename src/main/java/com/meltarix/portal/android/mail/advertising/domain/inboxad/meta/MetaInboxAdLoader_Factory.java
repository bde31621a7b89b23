/*
 * Builds MetaInboxAdLoader instances for Dagger. The static create method stores ten providers.
 * Each get call then asks every provider for a value and hands the values, in a fixed order, to
 * newInstance, which runs the loader's constructor. The providers are asked again on every get
 * call, so whether two loaders share a dependency depends on how each provider is scoped, not on
 * this class. The pieces connect only through parameter position, so all three argument lists must
 * keep the same order as the loader's constructor.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.meta;

import android.content.Context;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.PibaFallbackHandler;
import com.meltarix.portal.android.mail.commons.ads.LoadedPibaProvider;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Silences unchecked and raw-type warnings for the generic provider fields; it has no effect when
 * the code runs.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MetaInboxAdLoader_Factory implements Factory<MetaInboxAdLoader> {
  // Each field holds a provider rather than a value, so nothing is resolved until get is called,
  // and each call resolves it again.
  private final Provider<Context> contextProvider;

  private final Provider<AdDependencyProvider> adDependencyProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private final Provider<InboxAdDao> inboxAdDaoProvider;

  private final Provider<EndlessInboxAdDao> endlessInboxAdDaoProvider;

  // The background and main dispatchers share the type CoroutineDispatcher. Swapping these two
  // fields or their arguments still compiles but hands the loader the wrong dispatcher, because
  // only position tells them apart.
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<LoadedPibaProvider> loadedPibaProvider;

  private final Provider<PibaFallbackHandler> pibaFallbackHandlerProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  // Private, so callers obtain a factory through create.
  private MetaInboxAdLoader_Factory(Provider<Context> contextProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<TimeRetriever> timeRetrieverProvider, Provider<InboxAdDao> inboxAdDaoProvider,
      Provider<EndlessInboxAdDao> endlessInboxAdDaoProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<LoadedPibaProvider> loadedPibaProvider,
      Provider<PibaFallbackHandler> pibaFallbackHandlerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.adDependencyProvider = adDependencyProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
    this.inboxAdDaoProvider = inboxAdDaoProvider;
    this.endlessInboxAdDaoProvider = endlessInboxAdDaoProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.loadedPibaProvider = loadedPibaProvider;
    this.pibaFallbackHandlerProvider = pibaFallbackHandlerProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public MetaInboxAdLoader get() {
    // Resolves the providers left to right, from context to remote configs, and passes the results
    // straight on without null checks.
    return newInstance(contextProvider.get(), adDependencyProvider.get(), timeRetrieverProvider.get(), inboxAdDaoProvider.get(), endlessInboxAdDaoProvider.get(), backgroundDispatcherProvider.get(), mainDispatcherProvider.get(), loadedPibaProvider.get(), pibaFallbackHandlerProvider.get(), remoteConfigsRepositoryProvider.get());
  }

  public static MetaInboxAdLoader_Factory create(Provider<Context> contextProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<TimeRetriever> timeRetrieverProvider, Provider<InboxAdDao> inboxAdDaoProvider,
      Provider<EndlessInboxAdDao> endlessInboxAdDaoProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<LoadedPibaProvider> loadedPibaProvider,
      Provider<PibaFallbackHandler> pibaFallbackHandlerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new MetaInboxAdLoader_Factory(contextProvider, adDependencyProvider, timeRetrieverProvider, inboxAdDaoProvider, endlessInboxAdDaoProvider, backgroundDispatcherProvider, mainDispatcherProvider, loadedPibaProvider, pibaFallbackHandlerProvider, remoteConfigsRepositoryProvider);
  }

  // Builds a loader from ready values without any provider, so a caller can wire the loader by
  // hand; it adds nothing beyond the constructor call.
  public static MetaInboxAdLoader newInstance(Context context,
      AdDependencyProvider adDependencyProvider, TimeRetriever timeRetriever,
      InboxAdDao inboxAdDao, EndlessInboxAdDao endlessInboxAdDao,
      CoroutineDispatcher backgroundDispatcher, CoroutineDispatcher mainDispatcher,
      LoadedPibaProvider loadedPibaProvider, PibaFallbackHandler pibaFallbackHandler,
      RemoteConfigsRepository remoteConfigsRepository) {
    return new MetaInboxAdLoader(context, adDependencyProvider, timeRetriever, inboxAdDao, endlessInboxAdDao, backgroundDispatcher, mainDispatcher, loadedPibaProvider, pibaFallbackHandler, remoteConfigsRepository);
  }
}
