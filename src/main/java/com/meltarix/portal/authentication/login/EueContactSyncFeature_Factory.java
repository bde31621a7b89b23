/*
 * Builds EueContactSyncFeature objects for Dagger from an OkHttpClient provider and a
 * CoroutineDispatcher provider. A caller wraps the two providers once through create. Each get
 * then reads both providers and passes the values to newInstance, which calls the constructor
 * directly.
 */
package com.meltarix.portal.authentication.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.OkHttpClient;

/**
 * Empty scope metadata leaves the binding unscoped, and the qualifier metadata records the
 * StandardHttpClient qualifier that applies to an injected dependency.
 */
@ScopeMetadata
@QualifierMetadata("com.meltarix.portal.android.lib.network.StandardHttpClient")
@DaggerGenerated
public final class EueContactSyncFeature_Factory implements Factory<EueContactSyncFeature> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private EueContactSyncFeature_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider2) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.ioDispatcherProvider = ioDispatcherProvider2;
  }

  @Override
  public EueContactSyncFeature get() {
    // Java evaluates the arguments left to right, so the client provider is asked before the
    // dispatcher provider; nothing is cached, so every call builds a new feature object.
    return newInstance(okHttpClientProvider.get(), ioDispatcherProvider.get());
  }

  public static EueContactSyncFeature_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider2) {
    return new EueContactSyncFeature_Factory(okHttpClientProvider, ioDispatcherProvider2);
  }

  /**
   * Proxies {@link EueContactSyncFeature#EueContactSyncFeature(OkHttpClient, CoroutineDispatcher)}
   */
  public static EueContactSyncFeature newInstance(OkHttpClient okHttpClient,
      CoroutineDispatcher ioDispatcher) {
    return new EueContactSyncFeature(okHttpClient, ioDispatcher);
  }
}
