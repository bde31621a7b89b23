/*
 * Supplies a GifNetworkLoader by calling the argument-free LibModule.provideGifNetworkLoader on
 * every get(); the module instance is its only state.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.images.GifNetworkLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibModule_ProvideGifNetworkLoaderFactory implements Factory<GifNetworkLoader> {
  private final LibModule module;

  public LibModule_ProvideGifNetworkLoaderFactory(LibModule module) {
    this.module = module;
  }

  @Override
  public GifNetworkLoader get() {
    // Each call asks the module again and throws a NullPointerException with the message below
    // when it returns null.
    return Preconditions.checkNotNull(
        module.provideGifNetworkLoader(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GifNetworkLoader> create(LibModule module) {
    return new LibModule_ProvideGifNetworkLoaderFactory(module);
  }
}
