/*
 * Builds TrustedDialogAdapter objects for dependency injection from three providers: a Context, a
 * CocosBucketProvider and an OkHttpClient. create() only stores the providers. Each get() pulls a
 * value from every provider and passes them to newInstance, which calls the constructor. Whether
 * two adapters share a client or bucket provider therefore depends on how those providers are
 * scoped.
 */
package com.meltarix.portal.trusteddialog;

import android.content.Context;

import com.meltarix.portal.cocosconfig.CocosBucketProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TrustedDialogAdapter_Factory implements Factory<TrustedDialogAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<CocosBucketProvider> cocosBucketProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public TrustedDialogAdapter_Factory(Provider<Context> contextProvider,
      Provider<CocosBucketProvider> cocosBucketProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.cocosBucketProvider = cocosBucketProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public TrustedDialogAdapter get() {
    // The arguments must keep the constructor's order: context, bucket provider, then HTTP client.
    return newInstance(contextProvider.get(), cocosBucketProvider.get(), okHttpClientProvider.get());
  }

  public static TrustedDialogAdapter_Factory create(Provider<Context> contextProvider,
      Provider<CocosBucketProvider> cocosBucketProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new TrustedDialogAdapter_Factory(contextProvider, cocosBucketProvider, okHttpClientProvider);
  }

  public static TrustedDialogAdapter newInstance(Context context,
      CocosBucketProvider cocosBucketProvider, OkHttpClient okHttpClient) {
    return new TrustedDialogAdapter(context, cocosBucketProvider, okHttpClient);
  }
}
