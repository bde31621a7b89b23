/*
 * Injection factory for the video FileInfoExtractor. Unlike the image and PNG factories, it takes
 * an EventBus in place of PicassoEncrypted, next to Context, CryptoHelper and LocalCacheManager.
 * It resolves all four providers on every get(), passes them to
 * FileInfoExtractorModule.provideVideoInfoExtractor, and rejects a null result with a
 * NullPointerException. Nothing is cached here.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.library.files.FileInfoExtractor;
import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FileInfoExtractorModule_ProvideVideoInfoExtractorFactory implements Factory<FileInfoExtractor> {
  /**
   * Each dependency stays a Provider until get() runs, so building the factory resolves none of
   * them.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CryptoHelper> cryptoHelperProvider;

  private final Provider<LocalCacheManager> localCacheManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  public FileInfoExtractorModule_ProvideVideoInfoExtractorFactory(Provider<Context> contextProvider,
      Provider<CryptoHelper> cryptoHelperProvider,
      Provider<LocalCacheManager> localCacheManagerProvider, Provider<EventBus> eventBusProvider) {
    this.contextProvider = contextProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
    this.localCacheManagerProvider = localCacheManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public FileInfoExtractor get() {
    // The providers are resolved left to right. If one of them throws, the later ones are not
    // resolved and the module is not called.
    FileInfoExtractor instance = proxyProvideVideoInfoExtractor(contextProvider.get(), cryptoHelperProvider
        .get(), localCacheManagerProvider.get(), eventBusProvider.get());
    // Turns a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileInfoExtractor> create(Provider<Context> contextProvider,
      Provider<CryptoHelper> cryptoHelperProvider,
      Provider<LocalCacheManager> localCacheManagerProvider, Provider<EventBus> eventBusProvider) {
    return new FileInfoExtractorModule_ProvideVideoInfoExtractorFactory(contextProvider, cryptoHelperProvider, localCacheManagerProvider, eventBusProvider);
  }

  public static FileInfoExtractor proxyProvideVideoInfoExtractor(Context context,
      CryptoHelper cryptoHelper, LocalCacheManager localCacheManager, EventBus eventBus) {
    // Static path that calls the module with ready instances and skips the null check done in
    // get().
    return FileInfoExtractorModule.provideVideoInfoExtractor(context, cryptoHelper, localCacheManager, eventBus);
  }
}
