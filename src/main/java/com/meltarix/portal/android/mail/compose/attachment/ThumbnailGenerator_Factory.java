/*
 * Builds ThumbnailGenerator objects from a Context provider and a ContentResolver provider. get
 * resolves both on each call and returns a new generator, create wraps the providers, and
 * newInstance takes the two values directly. The converter, handler and local handler factories
 * each ask for this generator type through their own provider.
 */
package com.meltarix.portal.android.mail.compose.attachment;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ThumbnailGenerator_Factory implements Factory<ThumbnailGenerator> {
  private final Provider<Context> contextProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private ThumbnailGenerator_Factory(Provider<Context> contextProvider,
      Provider<ContentResolver> contentResolverProvider) {
    this.contextProvider = contextProvider;
    this.contentResolverProvider = contentResolverProvider;
  }

  /**
   * Each call builds a separate generator. Sharing one instance across those factories would have
   * to come from how their providers are bound.
   */
  @Override
  public ThumbnailGenerator get() {
    return new ThumbnailGenerator(contextProvider.get(), contentResolverProvider.get());
  }

  public static ThumbnailGenerator_Factory create(Provider<Context> contextProvider,
      Provider<ContentResolver> contentResolverProvider) {
    return new ThumbnailGenerator_Factory(contextProvider, contentResolverProvider);
  }

  public static ThumbnailGenerator newInstance(Context context, ContentResolver contentResolver) {
    return new ThumbnailGenerator(context, contentResolver);
  }
}
