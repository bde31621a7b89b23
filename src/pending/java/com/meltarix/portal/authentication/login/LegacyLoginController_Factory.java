/*
 * Dagger factory for LegacyLoginController: it keeps providers for a Context and an OkHttpClient,
 * and each get resolves both, context first, and builds a new controller through newInstance.
 */
package com.meltarix.portal.authentication.login;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class LegacyLoginController_Factory implements Factory<LegacyLoginController> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public LegacyLoginController_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public LegacyLoginController get() {
    return newInstance(contextProvider.get(), okHttpClientProvider.get());
  }

  public static LegacyLoginController_Factory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new LegacyLoginController_Factory(contextProvider, okHttpClientProvider);
  }

  /**
   * Public and static so a caller with both values in hand can build a controller without
   * providers.
   */
  public static LegacyLoginController newInstance(Context context, OkHttpClient okHttpClient) {
    return new LegacyLoginController(context, okHttpClient);
  }
}
