/*
 * Builds a TrustedDialogCocosRequestExecutor for injection from three providers: an Android
 * Context, the TrustedDialogModuleAdapter and an OkHttpClient. Each get() creates a new executor;
 * whether the three arguments are shared objects depends on the providers behind them.
 */
package com.meltarix.portal.android.mail.trusteddialog;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TrustedDialogCocosRequestExecutor_Factory implements Factory<TrustedDialogCocosRequestExecutor> {
  private final Provider<Context> contextProvider;

  private final Provider<TrustedDialogModuleAdapter> trustedDialogModuleAdapterProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public TrustedDialogCocosRequestExecutor_Factory(Provider<Context> contextProvider,
      Provider<TrustedDialogModuleAdapter> trustedDialogModuleAdapterProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.trustedDialogModuleAdapterProvider = trustedDialogModuleAdapterProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public TrustedDialogCocosRequestExecutor get() {
    // Values are requested in constructor order: context, module adapter, then HTTP client.
    return new TrustedDialogCocosRequestExecutor(contextProvider.get(), trustedDialogModuleAdapterProvider.get(), okHttpClientProvider.get());
  }

  public static TrustedDialogCocosRequestExecutor_Factory create(Provider<Context> contextProvider,
      Provider<TrustedDialogModuleAdapter> trustedDialogModuleAdapterProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new TrustedDialogCocosRequestExecutor_Factory(contextProvider, trustedDialogModuleAdapterProvider, okHttpClientProvider);
  }
}
