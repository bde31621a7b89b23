/*
 * Injection factory for the Giphy client. Each get() resolves the shared OkHttp Cache and calls
 * GiphyModule.giphyApi, which builds a new OkHttpClient and Giphy around that cache. A null result
 * throws NullPointerException.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.giphy.Giphy;
import okhttp3.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GiphyModule_GiphyApiFactory implements Factory<Giphy> {
  private final Provider<Cache> httpCacheProvider;

  public GiphyModule_GiphyApiFactory(Provider<Cache> httpCacheProvider) {
    this.httpCacheProvider = httpCacheProvider;
  }

  @Override
  public Giphy get() {
    // The cache is resolved before the module is called, so every client this factory builds
    // writes to the same Cache instance the provider returns.
    return Preconditions.checkNotNull(GiphyModule.giphyApi(httpCacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Giphy> create(Provider<Cache> httpCacheProvider) {
    return new GiphyModule_GiphyApiFactory(httpCacheProvider);
  }
}
