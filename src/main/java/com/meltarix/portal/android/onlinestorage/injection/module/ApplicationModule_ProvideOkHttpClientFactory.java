/*
 * Builds an OkHttpClient for Dagger from three inputs: a Context, a base OkHttpClient and a
 * ChuckerInterceptor, all passed to ApplicationModule.provideOkHttpClient. create stores the
 * module and the three providers. get() resolves them and forwards to the static
 * provideOkHttpClient, which checks that the result is non-null.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.Context;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"com.meltarix.portal.android.lib.network.StandardHttpClient", "com.meltarix.portal.android.lib.network.BasicHttpClient"})
@DaggerGenerated
public final class ApplicationModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> clientProvider;

  // The ChuckerInterceptor is the Chucker library's OkHttp interceptor, and it is obtained on each
  // call like the other inputs.
  private final Provider<ChuckerInterceptor> chuckerInterceptorProvider;

  private ApplicationModule_ProvideOkHttpClientFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider,
      Provider<ChuckerInterceptor> chuckerInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
    this.chuckerInterceptorProvider = chuckerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the providers are resolved in order on every
    // call: the Context, then the base client, then the interceptor.
    return provideOkHttpClient(module, contextProvider.get(), clientProvider.get(), chuckerInterceptorProvider.get());
  }

  public static ApplicationModule_ProvideOkHttpClientFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider,
      Provider<ChuckerInterceptor> chuckerInterceptorProvider) {
    return new ApplicationModule_ProvideOkHttpClientFactory(module, contextProvider, clientProvider, chuckerInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(ApplicationModule instance, Context context,
      OkHttpClient client, ChuckerInterceptor chuckerInterceptor) {
    // Fails with a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(context, client, chuckerInterceptor));
  }
}
