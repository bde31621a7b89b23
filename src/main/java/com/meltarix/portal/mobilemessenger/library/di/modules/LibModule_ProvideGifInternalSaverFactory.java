/*
 * Supplies a GifInternalSaver by passing a GifNetworkLoader and a LocalCacheManager into
 * LibModule.provideGifInternalSaver. Both inputs arrive as Providers, so their lifetimes are set
 * by whoever created those Providers. This factory only forwards one value from each per get()
 * call.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.images.GifInternalSaver;
import com.meltarix.portal.mobilemessenger.library.images.GifNetworkLoader;
import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_ProvideGifInternalSaverFactory implements Factory<GifInternalSaver> {
  private final LibModule module;

  private final Provider<GifNetworkLoader> gifNetworkLoaderProvider;

  private final Provider<LocalCacheManager> localCacheManagerProvider;

  public LibModule_ProvideGifInternalSaverFactory(
      LibModule module,
      Provider<GifNetworkLoader> gifNetworkLoaderProvider,
      Provider<LocalCacheManager> localCacheManagerProvider) {
    this.module = module;
    this.gifNetworkLoaderProvider = gifNetworkLoaderProvider;
    this.localCacheManagerProvider = localCacheManagerProvider;
  }

  @Override
  public GifInternalSaver get() {
    // The loader Provider is asked before the cache manager Provider because arguments are
    // evaluated left to right. A null saver from the module fails with a NullPointerException
    // carrying the message below.
    return Preconditions.checkNotNull(
        module.provideGifInternalSaver(
            gifNetworkLoaderProvider.get(), localCacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GifInternalSaver> create(
      LibModule module,
      Provider<GifNetworkLoader> gifNetworkLoaderProvider,
      Provider<LocalCacheManager> localCacheManagerProvider) {
    return new LibModule_ProvideGifInternalSaverFactory(
        module, gifNetworkLoaderProvider, localCacheManagerProvider);
  }
}
