/*
 * Supplies an OttClient built by NetworkModule.provideOttHttpClient from an OkHttpClient obtained
 * through a single provider. create() stores the module and that provider, and each get() resolves
 * the client and passes it through the static proxy. The singleton scope appears only as metadata,
 * and nothing is cached here, so each get() on this object calls the module again.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.lib.ott.OttClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.meltarix.portal.android.lib.network.StandardHttpClient")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideOttHttpClientFactory implements Factory<OttClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private NetworkModule_ProvideOttHttpClientFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public OttClient get() {
    return provideOttHttpClient(module, clientProvider.get());
  }

  public static NetworkModule_ProvideOttHttpClientFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideOttHttpClientFactory(module, clientProvider);
  }

  /**
   * Proxies {@link NetworkModule#provideOttHttpClient}.
   */
  public static OttClient provideOttHttpClient(NetworkModule instance, OkHttpClient client) {
    // A null from the module method raises NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideOttHttpClient(client));
  }
}
