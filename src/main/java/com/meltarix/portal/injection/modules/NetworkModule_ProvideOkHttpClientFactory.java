/*
 * Supplies an OkHttpClient to the dependency graph by handing a base OkHttpClient and a set of
 * Interceptor instances, each taken from its own provider, to NetworkModule.provideOkHttpClient.
 * create() stores the module and both providers, and each get() resolves them and calls the static
 * proxy, which rejects a null result. The singleton scope is recorded only as metadata: this class
 * keeps no built client, so every get() on it runs the module method again.
 */
package com.meltarix.portal.injection.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Two qualifiers are recorded because the input client and the returned client share the type
 * OkHttpClient and are told apart only by qualifier.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"com.meltarix.portal.android.lib.network.StandardHttpClient", "com.meltarix.portal.android.lib.network.BasicHttpClient"})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Set<Interceptor>> interceptorsProvider;

  private NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Set<Interceptor>> interceptorsProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the client provider resolves before the
    // interceptor set, and an empty set is passed on unchanged.
    return provideOkHttpClient(module, clientProvider.get(), interceptorsProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Set<Interceptor>> interceptorsProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, clientProvider, interceptorsProvider);
  }

  /**
   * Proxies {@link NetworkModule#provideOkHttpClient}.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule instance, OkHttpClient client,
      Set<Interceptor> interceptors) {
    // Throws NullPointerException if the module method returns null, so get() never hands out
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(client, interceptors));
  }
}
