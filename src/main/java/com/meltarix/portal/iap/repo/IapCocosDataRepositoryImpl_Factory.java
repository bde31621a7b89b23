/*
 * Builds IapCocosDataRepositoryImpl objects for Dagger from providers of an
 * IapConfigurationDownloader, a CrashManager and a CoroutineContext used as the IO dispatcher.
 * Each get call reads all three providers in that order and passes the values through newInstance
 * to the constructor, so every call yields a new repository object.
 */
package com.meltarix.portal.iap.repo;

import com.meltarix.portal.android.inapppurchase.cocos.IapConfigurationDownloader;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IapCocosDataRepositoryImpl_Factory implements Factory<IapCocosDataRepositoryImpl> {
  private final Provider<IapConfigurationDownloader> downloaderProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  private IapCocosDataRepositoryImpl_Factory(
      Provider<IapConfigurationDownloader> downloaderProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.downloaderProvider = downloaderProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public IapCocosDataRepositoryImpl get() {
    return newInstance(
        downloaderProvider.get(), crashManagerProvider.get(), ioDispatcherProvider.get());
  }

  public static IapCocosDataRepositoryImpl_Factory create(
      Provider<IapConfigurationDownloader> downloaderProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new IapCocosDataRepositoryImpl_Factory(
        downloaderProvider, crashManagerProvider, ioDispatcherProvider);
  }

  // Builds the repository straight from ready values, with no providers involved. No null checks
  // are added here, so any checking is left to the constructor.
  public static IapCocosDataRepositoryImpl newInstance(
      IapConfigurationDownloader downloader,
      CrashManager crashManager,
      CoroutineContext ioDispatcher) {
    return new IapCocosDataRepositoryImpl(downloader, crashManager, ioDispatcher);
  }
}
