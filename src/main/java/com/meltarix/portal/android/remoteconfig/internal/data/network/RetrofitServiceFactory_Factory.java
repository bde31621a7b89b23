/*
 * Builds RetrofitServiceFactory objects for Dagger from a kotlinx.serialization Json instance and
 * an OkHttpClient. Each get resolves the Json instance first and the client second, then passes
 * both to newInstance, which constructs a new RetrofitServiceFactory.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.network;

import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.serialization.json.Json;
import okhttp3.OkHttpClient;

public final class RetrofitServiceFactory_Factory implements Factory<RetrofitServiceFactory> {
  private final Provider<Json> jsonProvider;

  /**
   * The client is looked up from this provider on each get, not when create is called.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private RetrofitServiceFactory_Factory(Provider<Json> jsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.jsonProvider = jsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public RetrofitServiceFactory get() {
    return newInstance(jsonProvider.get(), okHttpClientProvider.get());
  }

  public static RetrofitServiceFactory_Factory create(Provider<Json> jsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitServiceFactory_Factory(jsonProvider, okHttpClientProvider);
  }

  public static RetrofitServiceFactory newInstance(Json json, OkHttpClient okHttpClient) {
    return new RetrofitServiceFactory(json, okHttpClient);
  }
}
