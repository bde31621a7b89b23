/*
 * Dagger factory for NetIdNetworkExecutor: it keeps providers for a context, an OkHttpClient and a
 * NetIdModuleAdapter, and on each get resolves them in that order and passes them to newInstance,
 * which calls the constructor.
 */
package com.meltarix.portal.android.mail.netid.network.api;

import android.content.Context;

import com.meltarix.portal.android.mail.netid.NetIdModuleAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetIdNetworkExecutor_Factory implements Factory<NetIdNetworkExecutor> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Third constructor argument, resolved last in get.
   */
  private final Provider<NetIdModuleAdapter> composeModuleAdapterProvider;

  public NetIdNetworkExecutor_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<NetIdModuleAdapter> composeModuleAdapterProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.composeModuleAdapterProvider = composeModuleAdapterProvider;
  }

  @Override
  public NetIdNetworkExecutor get() {
    return newInstance(contextProvider.get(), okHttpClientProvider.get(), composeModuleAdapterProvider.get());
  }

  public static NetIdNetworkExecutor_Factory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<NetIdModuleAdapter> composeModuleAdapterProvider) {
    // create only wraps the given providers; nothing is resolved until get runs.
    return new NetIdNetworkExecutor_Factory(contextProvider, okHttpClientProvider, composeModuleAdapterProvider);
  }

  /**
   * Static so a caller holding the three values can build an executor without providers; get also
   * routes through it.
   */
  public static NetIdNetworkExecutor newInstance(Context context, OkHttpClient okHttpClient,
      NetIdModuleAdapter composeModuleAdapter) {
    return new NetIdNetworkExecutor(context, okHttpClient, composeModuleAdapter);
  }
}
