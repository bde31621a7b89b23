/*
 * Produces an OkHttpClient for Dagger by giving an existing OkHttpClient from clientProvider to
 * ApplicationModule.provideNonRedirectOkHttpClient. get() pulls the input client first. The static
 * method then calls the module and checks that the result is non-null.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"com.meltarix.portal.android.lib.network.NoRedirectHttpClient", "com.meltarix.portal.android.lib.network.StandardHttpClient"})
@DaggerGenerated
public final class ApplicationModule_ProvideNonRedirectOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  private final Provider<OkHttpClient> clientProvider;

  private ApplicationModule_ProvideNonRedirectOkHttpClientFactory(ApplicationModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public OkHttpClient get() {
    // clientProvider.get() is evaluated as an argument before the module call, so the input client
    // exists before provideNonRedirectOkHttpClient runs.
    return provideNonRedirectOkHttpClient(module, clientProvider.get());
  }

  public static ApplicationModule_ProvideNonRedirectOkHttpClientFactory create(
      ApplicationModule module, Provider<OkHttpClient> clientProvider) {
    return new ApplicationModule_ProvideNonRedirectOkHttpClientFactory(module, clientProvider);
  }

  public static OkHttpClient provideNonRedirectOkHttpClient(ApplicationModule instance,
      OkHttpClient client) {
    // A null return from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideNonRedirectOkHttpClient(client));
  }
}
