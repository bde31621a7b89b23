/*
 * Fills the injected fields of a CGateUploadTransfer, the HTTP client and the context, from Dagger
 * providers.
 */
package com.meltarix.portal.android.onlinestorage.transfer.network;

import android.content.Context;

import com.meltarix.portal.android.lib.network.StandardHttpClient;

import dagger.MembersInjector;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class CGateUploadTransfer_MembersInjector implements MembersInjector<CGateUploadTransfer> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private; instances come only from create.
   */
  private CGateUploadTransfer_MembersInjector(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(CGateUploadTransfer instance) {
    // Each call asks the providers again, so every injected transfer gets whatever the providers
    // return at that moment.
    instance.okHttpClient = okHttpClientProvider.get();
    instance.context = contextProvider.get();
  }

  /**
   * Factory that keeps the two providers for later injectMembers calls.
   */
  public static MembersInjector<CGateUploadTransfer> create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    return new CGateUploadTransfer_MembersInjector(okHttpClientProvider, contextProvider);
  }

  /**
   * Injects a value into the property {@code okHttpClient} annotated with {@link StandardHttpClient}.
   */
  @StandardHttpClient
  public static void injectOkHttpClient(CGateUploadTransfer instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  /**
   * Injects a value into the property {@code context}.
   */
  public static void injectContext(CGateUploadTransfer instance, Context context) {
    instance.context = context;
  }
}
