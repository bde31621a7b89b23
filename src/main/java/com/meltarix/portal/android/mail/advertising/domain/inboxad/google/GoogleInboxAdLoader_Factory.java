/*
 * Supplies GoogleInboxAdLoader objects to the Dagger graph and wires ten collaborators. They are
 * the loader helper, the ad dependency provider, the time retriever, the two DAOs, a background
 * and a main dispatcher, the LoadedPibaProvider, the ad request builder and the fallback handler.
 * create stores ten providers. get resolves each one once per call, in constructor order, and
 * passes the values to newInstance, which builds a new loader. When the graph binds these inputs
 * to the other factories shown here, a single get also builds a fresh AdRequestBuilder,
 * PibaFallbackHandler and GoogleInboxAdLoaderHelper along the way.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.google;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.advertising.domain.AdRequestBuilder;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.PibaFallbackHandler;
import com.meltarix.portal.android.mail.commons.ads.LoadedPibaProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GoogleInboxAdLoader_Factory implements Factory<GoogleInboxAdLoader> {
  private final Provider<GoogleInboxAdLoaderHelper> adLoaderHelperProvider;

  private final Provider<AdDependencyProvider> adDependencyProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private final Provider<InboxAdDao> inboxAdDaoProvider;

  private final Provider<EndlessInboxAdDao> endlessInboxAdDaoProvider;

  // The two dispatcher fields share the type CoroutineDispatcher, so the compiler cannot catch a
  // swap between them. Their positions in create, the constructor and newInstance must stay
  // background first, then main.
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  // Holds a Provider of LoadedPibaProvider. get unwraps it, so the loader receives the
  // LoadedPibaProvider itself.
  private final Provider<LoadedPibaProvider> loadedPibaProvider;

  private final Provider<AdRequestBuilder> adRequestBuilderProvider;

  private final Provider<PibaFallbackHandler> pibaFallbackHandlerProvider;

  private GoogleInboxAdLoader_Factory(Provider<GoogleInboxAdLoaderHelper> adLoaderHelperProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<TimeRetriever> timeRetrieverProvider, Provider<InboxAdDao> inboxAdDaoProvider,
      Provider<EndlessInboxAdDao> endlessInboxAdDaoProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<LoadedPibaProvider> loadedPibaProvider,
      Provider<AdRequestBuilder> adRequestBuilderProvider,
      Provider<PibaFallbackHandler> pibaFallbackHandlerProvider) {
    this.adLoaderHelperProvider = adLoaderHelperProvider;
    this.adDependencyProvider = adDependencyProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
    this.inboxAdDaoProvider = inboxAdDaoProvider;
    this.endlessInboxAdDaoProvider = endlessInboxAdDaoProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.loadedPibaProvider = loadedPibaProvider;
    this.adRequestBuilderProvider = adRequestBuilderProvider;
    this.pibaFallbackHandlerProvider = pibaFallbackHandlerProvider;
  }

  @Override
  public GoogleInboxAdLoader get() {
    // All ten providers are queried left to right before the constructor runs, and the values are
    // passed in the order newInstance declares them. For example, the sixth value is the
    // background dispatcher and the seventh is the main one.
    return newInstance(adLoaderHelperProvider.get(), adDependencyProvider.get(), timeRetrieverProvider.get(), inboxAdDaoProvider.get(), endlessInboxAdDaoProvider.get(), backgroundDispatcherProvider.get(), mainDispatcherProvider.get(), loadedPibaProvider.get(), adRequestBuilderProvider.get(), pibaFallbackHandlerProvider.get());
  }

  public static GoogleInboxAdLoader_Factory create(
      Provider<GoogleInboxAdLoaderHelper> adLoaderHelperProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<TimeRetriever> timeRetrieverProvider, Provider<InboxAdDao> inboxAdDaoProvider,
      Provider<EndlessInboxAdDao> endlessInboxAdDaoProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<LoadedPibaProvider> loadedPibaProvider,
      Provider<AdRequestBuilder> adRequestBuilderProvider,
      Provider<PibaFallbackHandler> pibaFallbackHandlerProvider) {
    return new GoogleInboxAdLoader_Factory(adLoaderHelperProvider, adDependencyProvider, timeRetrieverProvider, inboxAdDaoProvider, endlessInboxAdDaoProvider, backgroundDispatcherProvider, mainDispatcherProvider, loadedPibaProvider, adRequestBuilderProvider, pibaFallbackHandlerProvider);
  }

  // newInstance lets code that already has all ten values build a loader without providers. It is
  // the single place where the argument list meets the GoogleInboxAdLoader constructor.
  public static GoogleInboxAdLoader newInstance(GoogleInboxAdLoaderHelper adLoaderHelper,
      AdDependencyProvider adDependencyProvider, TimeRetriever timeRetriever,
      InboxAdDao inboxAdDao, EndlessInboxAdDao endlessInboxAdDao,
      CoroutineDispatcher backgroundDispatcher, CoroutineDispatcher mainDispatcher,
      LoadedPibaProvider loadedPibaProvider, AdRequestBuilder adRequestBuilder,
      PibaFallbackHandler pibaFallbackHandler) {
    return new GoogleInboxAdLoader(adLoaderHelper, adDependencyProvider, timeRetriever, inboxAdDao, endlessInboxAdDao, backgroundDispatcher, mainDispatcher, loadedPibaProvider, adRequestBuilder, pibaFallbackHandler);
  }
}
