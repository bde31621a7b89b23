/*
 * Builds IapCocosConfigDownloaderImpl objects for Dagger from three dependency providers: a
 * CocosCommandProvider, a ConfigUpdater and a CoroutineContext used as the IO dispatcher. create
 * wraps the providers once. Each get call pulls a fresh value from every provider and hands them
 * to newInstance, which calls the constructor. No instance is cached here, so any sharing depends
 * on how the providers themselves are scoped.
 */
package com.meltarix.portal.iap.repo;

import com.meltarix.portal.cocosconfig.ConfigUpdater;
import com.meltarix.portal.commands.CocosCommandProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IapCocosConfigDownloaderImpl_Factory implements Factory<IapCocosConfigDownloaderImpl> {
  private final Provider<CocosCommandProvider> cocosCommandProvider;

  private final Provider<ConfigUpdater> configUpdaterProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  private IapCocosConfigDownloaderImpl_Factory(
      Provider<CocosCommandProvider> cocosCommandProvider,
      Provider<ConfigUpdater> configUpdaterProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.cocosCommandProvider = cocosCommandProvider;
    this.configUpdaterProvider = configUpdaterProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public IapCocosConfigDownloaderImpl get() {
    // Arguments follow the constructor's own order. If any provider throws, get throws too and no
    // downloader is built.
    return newInstance(
        cocosCommandProvider.get(), configUpdaterProvider.get(), ioDispatcherProvider.get());
  }

  public static IapCocosConfigDownloaderImpl_Factory create(
      Provider<CocosCommandProvider> cocosCommandProvider,
      Provider<ConfigUpdater> configUpdaterProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new IapCocosConfigDownloaderImpl_Factory(
        cocosCommandProvider, configUpdaterProvider, ioDispatcherProvider);
  }

  public static IapCocosConfigDownloaderImpl newInstance(
      CocosCommandProvider cocosCommandProvider,
      ConfigUpdater configUpdater,
      CoroutineContext ioDispatcher) {
    return new IapCocosConfigDownloaderImpl(
        cocosCommandProvider, configUpdater, ioDispatcher);
  }
}
