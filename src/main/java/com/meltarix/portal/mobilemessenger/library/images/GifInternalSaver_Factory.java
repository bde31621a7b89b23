/*
 * Supplies GifInternalSaver instances for dependency injection. Each get() asks both providers for
 * their current values and builds a new saver from them. create() wraps a pair of providers in
 * such a factory.
 */
package com.meltarix.portal.mobilemessenger.library.images;

import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GifInternalSaver_Factory implements Factory<GifInternalSaver> {
  private final Provider<GifNetworkLoader> gifNetworkLoaderProvider;

  private final Provider<LocalCacheManager> localCacheManagerProvider;

  public GifInternalSaver_Factory(
      Provider<GifNetworkLoader> gifNetworkLoaderProvider,
      Provider<LocalCacheManager> localCacheManagerProvider) {
    this.gifNetworkLoaderProvider = gifNetworkLoaderProvider;
    this.localCacheManagerProvider = localCacheManagerProvider;
  }

  @Override
  public GifInternalSaver get() {
    // No saver is cached here, so whether the loader and cache manager are shared depends only on
    // the providers passed in.
    return new GifInternalSaver(gifNetworkLoaderProvider.get(), localCacheManagerProvider.get());
  }

  public static Factory<GifInternalSaver> create(
      Provider<GifNetworkLoader> gifNetworkLoaderProvider,
      Provider<LocalCacheManager> localCacheManagerProvider) {
    return new GifInternalSaver_Factory(gifNetworkLoaderProvider, localCacheManagerProvider);
  }
}
