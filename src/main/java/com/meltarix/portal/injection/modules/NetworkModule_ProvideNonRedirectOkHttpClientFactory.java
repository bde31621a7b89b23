/*
 * Derives one OkHttpClient from another: get resolves the incoming client and passes it to
 * NetworkModule.provideNonRedirectOkHttpClient, which returns the client to be bound. create
 * stores the module and the client provider, and the static method guarantees the result is not
 * null.
 */
package com.meltarix.portal.injection.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

/**
 * Two qualifiers are recorded because this binding involves two OkHttpClient keys, the returned
 * client and its client dependency, which qualifiers must tell apart.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.meltarix.portal.android.lib.network.NoRedirectHttpClient",
    "com.meltarix.portal.android.lib.network.StandardHttpClient"
})
@DaggerGenerated
public final class NetworkModule_ProvideNonRedirectOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private NetworkModule_ProvideNonRedirectOkHttpClientFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public OkHttpClient get() {
    // The input client is resolved on every call, since this class stores no result despite the
    // Singleton scope.
    return provideNonRedirectOkHttpClient(module, clientProvider.get());
  }

  public static NetworkModule_ProvideNonRedirectOkHttpClientFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideNonRedirectOkHttpClientFactory(module, clientProvider);
  }

  public static OkHttpClient provideNonRedirectOkHttpClient(NetworkModule instance,
      OkHttpClient client) {
    // A null client from the module throws NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideNonRedirectOkHttpClient(client));
  }
}
