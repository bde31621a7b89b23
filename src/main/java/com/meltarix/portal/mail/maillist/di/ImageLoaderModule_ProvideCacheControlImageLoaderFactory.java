/*
 * Dagger factory that supplies a coil ImageLoader. get() fetches a Context from its provider and
 * passes it to ImageLoaderModule.provideCacheControlImageLoader. The factory stores no
 * ImageLoader, so every get() calls the module method again.
 */
package com.meltarix.portal.mail.maillist.di;

import android.content.Context;

import coil3.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ImageLoaderModule_ProvideCacheControlImageLoaderFactory implements Factory<ImageLoader> {
  private final ImageLoaderModule module;

  // Resolved on each get(), not at construction, so the Context is fetched once for every
  // ImageLoader requested.
  private final Provider<Context> contextProvider;

  private ImageLoaderModule_ProvideCacheControlImageLoaderFactory(ImageLoaderModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    return provideCacheControlImageLoader(module, contextProvider.get());
  }

  public static ImageLoaderModule_ProvideCacheControlImageLoaderFactory create(
      ImageLoaderModule module, Provider<Context> contextProvider) {
    return new ImageLoaderModule_ProvideCacheControlImageLoaderFactory(module, contextProvider);
  }

  public static ImageLoader provideCacheControlImageLoader(ImageLoaderModule instance,
      Context context) {
    // Throws NullPointerException if the module returns null, so a null ImageLoader is never
    // handed to a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideCacheControlImageLoader(context));
  }
}
