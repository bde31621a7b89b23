/*
 * Supplies the OkHttpClient.Builder binding by passing the injected set of interceptors to
 * NetworkModule.provideBaseOkHttpBuilder, which decides how they are applied.
 */
package com.meltarix.portal.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideBaseOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  private final Provider<Set<Interceptor>> interceptorsProvider;

  public NetworkModule_ProvideBaseOkHttpBuilderFactory(NetworkModule module,
      Provider<Set<Interceptor>> interceptorsProvider) {
    this.module = module;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // The interceptor set is resolved on every call, so interceptors bound into it by the time of
    // the call are included.
    return provideBaseOkHttpBuilder(module, interceptorsProvider.get());
  }

  public static NetworkModule_ProvideBaseOkHttpBuilderFactory create(NetworkModule module,
      Provider<Set<Interceptor>> interceptorsProvider) {
    return new NetworkModule_ProvideBaseOkHttpBuilderFactory(module, interceptorsProvider);
  }

  public static OkHttpClient.Builder provideBaseOkHttpBuilder(NetworkModule instance,
      Set<Interceptor> interceptors) {
    // A null builder from the module makes checkNotNull throw a NullPointerException with this
    // message, because the binding is not nullable.
    return Preconditions.checkNotNull(
        instance.provideBaseOkHttpBuilder(interceptors), "Cannot return null from a non-@Nullable @Provides method");
  }
}
