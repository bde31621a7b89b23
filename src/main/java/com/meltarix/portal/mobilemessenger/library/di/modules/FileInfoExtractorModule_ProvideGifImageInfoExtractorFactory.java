/*
 * Dagger Factory that builds the GIF FileInfoExtractor from a Context, a CryptoHelper and a
 * LocalCacheManager through the static FileInfoExtractorModule.provideGifImageInfoExtractor. It
 * stores no module instance because that method is static. Each get() resolves the three providers
 * in order, builds a new GifInfoExtractor through the proxy and checks the result for null.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.library.files.FileInfoExtractor;
import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileInfoExtractorModule_ProvideGifImageInfoExtractorFactory implements Factory<FileInfoExtractor> {
  private final Provider<Context> contextProvider;

  private final Provider<CryptoHelper> cryptoHelperProvider;

  private final Provider<LocalCacheManager> localCacheManagerProvider;

  public FileInfoExtractorModule_ProvideGifImageInfoExtractorFactory(Provider<Context> contextProvider,
      Provider<CryptoHelper> cryptoHelperProvider,
      Provider<LocalCacheManager> localCacheManagerProvider) {
    this.contextProvider = contextProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
    this.localCacheManagerProvider = localCacheManagerProvider;
  }

  @Override
  public FileInfoExtractor get() {
    // Resolved in order Context, CryptoHelper, LocalCacheManager; each get() returns a newly built
    // GifInfoExtractor, since the module method constructs one on every call.
    FileInfoExtractor instance = proxyProvideGifImageInfoExtractor(contextProvider.get(), cryptoHelperProvider
        .get(), localCacheManagerProvider.get());
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileInfoExtractor> create(Provider<Context> contextProvider,
      Provider<CryptoHelper> cryptoHelperProvider,
      Provider<LocalCacheManager> localCacheManagerProvider) {
    return new FileInfoExtractorModule_ProvideGifImageInfoExtractorFactory(contextProvider, cryptoHelperProvider, localCacheManagerProvider);
  }

  /**
   * Static bridge matching the module method's parameter order, usable without this factory or its
   * providers.
   */
  public static FileInfoExtractor proxyProvideGifImageInfoExtractor(Context context,
      CryptoHelper cryptoHelper, LocalCacheManager localCacheManager) {
    return FileInfoExtractorModule.provideGifImageInfoExtractor(context, cryptoHelper, localCacheManager);
  }
}
