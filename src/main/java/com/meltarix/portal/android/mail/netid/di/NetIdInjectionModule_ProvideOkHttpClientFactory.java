/*
 * Supplies the module's OkHttpClient through Factory. `get` forwards to the static helper on every
 * request, and the component's DoubleCheck wrapper makes one client per component for the network
 * communicator provider.
 */
package com.meltarix.portal.android.mail.netid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetIdInjectionModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetIdInjectionModule module;

  private NetIdInjectionModule_ProvideOkHttpClientFactory(NetIdInjectionModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static NetIdInjectionModule_ProvideOkHttpClientFactory create(NetIdInjectionModule module) {
    return new NetIdInjectionModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(NetIdInjectionModule instance) {
    // A null client from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}
