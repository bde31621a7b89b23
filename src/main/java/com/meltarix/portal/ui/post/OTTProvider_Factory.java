/*
 * Builds OTTProvider instances for the dependency graph by taking an Application and an
 * OkHttpClient from their providers and passing both to the OTTProvider constructor. Callers get
 * the factory through create and then call get, or call newInstance directly when they already
 * hold both values.
 */
package com.meltarix.portal.ui.post;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

/**
 * Dagger's Reusable scope lets the component cache an earlier result of get and hand it out again
 * instead of building a new provider each time, and the qualifier entry records that one injected
 * dependency is bound under NoRedirectHttpClient.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("com.meltarix.portal.android.lib.network.NoRedirectHttpClient")
@DaggerGenerated
public final class OTTProvider_Factory implements Factory<OTTProvider> {
  private final Provider<Application> applicationProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private OTTProvider_Factory(Provider<Application> applicationProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.applicationProvider = applicationProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OTTProvider get() {
    return newInstance(applicationProvider.get(), okHttpClientProvider.get());
  }

  public static OTTProvider_Factory create(Provider<Application> applicationProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new OTTProvider_Factory(applicationProvider, okHttpClientProvider);
  }

  public static OTTProvider newInstance(Application application, OkHttpClient okHttpClient) {
    return new OTTProvider(application, okHttpClient);
  }
}
