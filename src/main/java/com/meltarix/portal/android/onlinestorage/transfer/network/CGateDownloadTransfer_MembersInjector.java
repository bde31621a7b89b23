/*
 * Fills the okHttpClient and context fields of CGateDownloadTransfer from two providers.
 * injectMembers takes one value from each provider and assigns it through the static helpers,
 * which can write the fields directly because they are package-private in the same package.
 */
package com.meltarix.portal.android.onlinestorage.transfer.network;

import android.content.Context;

import com.meltarix.portal.android.lib.network.StandardHttpClient;

import dagger.MembersInjector;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "RedundantModifier",
    "RedundantVisibilityModifier"
})
public final class CGateDownloadTransfer_MembersInjector implements MembersInjector<CGateDownloadTransfer> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  private CGateDownloadTransfer_MembersInjector(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> contextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CGateDownloadTransfer> create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    return new CGateDownloadTransfer_MembersInjector(okHttpClientProvider, contextProvider);
  }

  // Takes a value from each provider on every call; whether the values are shared instances
  // depends on the providers.
  @Override
  public void injectMembers(CGateDownloadTransfer instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectContext(instance, contextProvider.get());
  }

  @StandardHttpClient
  public static void injectOkHttpClient(CGateDownloadTransfer instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectContext(CGateDownloadTransfer instance, Context context) {
    instance.context = context;
  }
}
