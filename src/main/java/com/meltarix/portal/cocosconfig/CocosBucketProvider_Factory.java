/*
 * Dagger factory that builds a CocosBucketProvider from an injected Context. create only stores
 * the Context provider, and each get call asks that provider for a Context and hands it to
 * newInstance, so every get returns a new CocosBucketProvider.
 */
package com.meltarix.portal.cocosconfig;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CocosBucketProvider_Factory implements Factory<CocosBucketProvider> {
  private final Provider<Context> contextProvider;

  private CocosBucketProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CocosBucketProvider get() {
    return newInstance(contextProvider.get());
  }

  public static CocosBucketProvider_Factory create(Provider<Context> contextProvider) {
    return new CocosBucketProvider_Factory(contextProvider);
  }

  public static CocosBucketProvider newInstance(Context context) {
    return new CocosBucketProvider(context);
  }
}
