/*
 * Builds an AppMon from the module using a Context and an OkHttpClient: get() pulls both from
 * their providers and passes them, with the held module, to the static provideAppMon, which
 * rejects a null result.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.android.lib.appmon.AppMon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class AppMonModule_ProvideAppMonFactory implements Factory<AppMon> {
  private final AppMonModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private AppMonModule_ProvideAppMonFactory(AppMonModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AppMon get() {
    // Java evaluates arguments left to right, so the Context provider is queried before the
    // OkHttpClient provider on each call; nothing is cached here, so each get() calls the module
    // again.
    return provideAppMon(module, contextProvider.get(), okHttpClientProvider.get());
  }

  public static AppMonModule_ProvideAppMonFactory create(AppMonModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new AppMonModule_ProvideAppMonFactory(module, contextProvider, okHttpClientProvider);
  }

  public static AppMon provideAppMon(AppMonModule instance, Context context,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppMon(context, okHttpClient));
  }
}
