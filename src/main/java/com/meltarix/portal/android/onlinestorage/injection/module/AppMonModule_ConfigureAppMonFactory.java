/*
 * Builds an AppMon for Dagger by taking a Context, HostApi and OkHttpClient from their providers
 * and passing them to AppMonModule.configureAppMon. The static create method wires the module and
 * providers together once. Each get() call then resolves all three dependencies and hands them to
 * the static configureAppMon method, which rejects a null result.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.Context;

import com.meltarix.portal.android.lib.appmon.AppMon;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

/**
 * The scope and qualifier are recorded only as metadata, and this factory keeps no cached instance
 * of its own.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.meltarix.portal.android.lib.network.StandardHttpClient")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppMonModule_ConfigureAppMonFactory implements Factory<AppMon> {
  private final AppMonModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private AppMonModule_ConfigureAppMonFactory(AppMonModule module,
      Provider<Context> contextProvider, Provider<HostApi> hostApiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.hostApiProvider = hostApiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AppMon get() {
    // All three providers are queried on every call, in argument order, so each call builds a new
    // AppMon.
    return configureAppMon(module, contextProvider.get(), hostApiProvider.get(), okHttpClientProvider.get());
  }

  public static AppMonModule_ConfigureAppMonFactory create(AppMonModule module,
      Provider<Context> contextProvider, Provider<HostApi> hostApiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppMonModule_ConfigureAppMonFactory(module, contextProvider, hostApiProvider, okHttpClientProvider);
  }

  public static AppMon configureAppMon(AppMonModule instance, Context context, HostApi hostApi,
      OkHttpClient okHttpClient) {
    // A null return from the module method throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.configureAppMon(context, hostApi, okHttpClient));
  }
}
