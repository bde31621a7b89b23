/*
 * Injection factory for the PNG FileInfoExtractor. It holds providers for Context, CryptoHelper,
 * LocalCacheManager and PicassoEncrypted, resolves all four on every get(), and passes them to
 * FileInfoExtractorModule.providePngInfoExtractor. A null result is rejected with a
 * NullPointerException, so that module method must return an instance. Nothing is cached here, so
 * each get() asks the module again.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.library.files.FileInfoExtractor;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileInfoExtractorModule_ProvidePngInfoExtractorFactory implements Factory<FileInfoExtractor> {
  /**
   * Each dependency stays a Provider until get() runs, so building the factory resolves none of
   * them.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CryptoHelper> cryptoHelperProvider;

  private final Provider<LocalCacheManager> localCacheManagerProvider;

  private final Provider<PicassoEncrypted> picassoEncryptedProvider;

  public FileInfoExtractorModule_ProvidePngInfoExtractorFactory(Provider<Context> contextProvider,
      Provider<CryptoHelper> cryptoHelperProvider,
      Provider<LocalCacheManager> localCacheManagerProvider, Provider<PicassoEncrypted> picassoEncryptedProvider) {
    this.contextProvider = contextProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
    this.localCacheManagerProvider = localCacheManagerProvider;
    this.picassoEncryptedProvider = picassoEncryptedProvider;
  }

  @Override
  public FileInfoExtractor get() {
    // The providers are resolved left to right. If one of them throws, the later ones are not
    // resolved and the module is not called.
    FileInfoExtractor instance = proxyProvidePngInfoExtractor(contextProvider.get(), cryptoHelperProvider
        .get(), localCacheManagerProvider.get(), picassoEncryptedProvider.get());
    // Turns a null from the module into a NullPointerException with this message, rather than
    // letting null reach the injected field.
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileInfoExtractor> create(Provider<Context> contextProvider,
      Provider<CryptoHelper> cryptoHelperProvider,
      Provider<LocalCacheManager> localCacheManagerProvider, Provider<PicassoEncrypted> picassoEncryptedProvider) {
    // Only wraps the four providers; no dependency is resolved until get().
    return new FileInfoExtractorModule_ProvidePngInfoExtractorFactory(contextProvider, cryptoHelperProvider, localCacheManagerProvider, picassoEncryptedProvider);
  }

  public static FileInfoExtractor proxyProvidePngInfoExtractor(Context context,
      CryptoHelper cryptoHelper, LocalCacheManager localCacheManager, PicassoEncrypted picassoEncrypted) {
    // Static path that calls the module with ready instances and skips the null check done in
    // get().
    return FileInfoExtractorModule.providePngInfoExtractor(context, cryptoHelper, localCacheManager, picassoEncrypted);
  }
}
