/*
 * Lets Dagger build LoadLegacyTokenUseCase instances from a LegacyTokenRequestBuilder and an
 * OkHttpClient. The private constructor forces creation through create(), which stores both
 * providers. get() fetches both dependencies from their providers on each call and passes them to
 * newInstance. The class records a qualifier name in its metadata, unlike the request builder
 * factory next to it.
 */
package com.meltarix.portal.authentication.login.legacy.token;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@DaggerGenerated
@QualifierMetadata("com.meltarix.portal.android.lib.network.NoRedirectHttpClient")
@ScopeMetadata
public final class LoadLegacyTokenUseCase_Factory implements Factory<LoadLegacyTokenUseCase> {
  private final Provider<LegacyTokenRequestBuilder> requestBuilderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private LoadLegacyTokenUseCase_Factory(Provider<LegacyTokenRequestBuilder> requestBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.requestBuilderProvider = requestBuilderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public LoadLegacyTokenUseCase get() {
    // The builder comes before the client here, the reverse of the personal agent context location
    // factory, because each factory follows its own constructor's parameter order.
    return newInstance(requestBuilderProvider.get(), okHttpClientProvider.get());
  }

  public static LoadLegacyTokenUseCase_Factory create(
      Provider<LegacyTokenRequestBuilder> requestBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new LoadLegacyTokenUseCase_Factory(requestBuilderProvider, okHttpClientProvider);
  }

  /**
   * Direct constructor call that takes already-resolved dependencies, for use outside the provider
   * path.
   */
  public static LoadLegacyTokenUseCase newInstance(LegacyTokenRequestBuilder requestBuilder,
      OkHttpClient okHttpClient) {
    return new LoadLegacyTokenUseCase(requestBuilder, okHttpClient);
  }
}
