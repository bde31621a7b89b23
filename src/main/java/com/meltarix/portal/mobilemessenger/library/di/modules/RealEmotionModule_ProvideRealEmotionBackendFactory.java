/*
 * Produces RealEmotionBackend objects by resolving an OkHttpClient and passing it to
 * RealEmotionModule.provideRealEmotionBackend, which builds a NetworkRealEmotionBackend.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionBackend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RealEmotionModule_ProvideRealEmotionBackendFactory implements Factory<RealEmotionBackend> {
  private final RealEmotionModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RealEmotionModule_ProvideRealEmotionBackendFactory(RealEmotionModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public RealEmotionBackend get() {
    // Each call builds a new backend with no caching, together with a new Gson. If the module
    // returned null, checkNotNull would throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideRealEmotionBackend(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealEmotionBackend> create(RealEmotionModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RealEmotionModule_ProvideRealEmotionBackendFactory(module, okHttpClientProvider);
  }

  /** Proxies {@link RealEmotionModule#provideRealEmotionBackend(OkHttpClient)}. */
  public static RealEmotionBackend proxyProvideRealEmotionBackend(RealEmotionModule instance,
      OkHttpClient httpClient) {
    // Skips both the Provider and the null check, passing the given client straight to the module.
    return instance.provideRealEmotionBackend(httpClient);
  }
}
