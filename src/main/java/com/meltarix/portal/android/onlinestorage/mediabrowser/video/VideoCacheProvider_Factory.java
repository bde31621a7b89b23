/*
 * Dagger factory that builds a VideoCacheProvider from the Context supplied by contextProvider.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.video;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VideoCacheProvider_Factory implements Factory<VideoCacheProvider> {
  private final Provider<Context> contextProvider;

  private VideoCacheProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VideoCacheProvider get() {
    // No instance is kept here, so each get() builds a new provider and a new SimpleCache over the
    // same folder unless the component scopes this binding.
    return newInstance(contextProvider.get());
  }

  public static VideoCacheProvider_Factory create(Provider<Context> contextProvider) {
    return new VideoCacheProvider_Factory(contextProvider);
  }

  public static VideoCacheProvider newInstance(Context context) {
    return new VideoCacheProvider(context);
  }
}
