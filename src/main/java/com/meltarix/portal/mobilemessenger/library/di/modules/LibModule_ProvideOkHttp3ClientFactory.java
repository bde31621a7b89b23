/*
 * Supplies the OkHttpClient built by LibModule.provideOkHttp3Client and throws a
 * NullPointerException with the message below if the module returns null. Each get() calls the
 * module again, with no caching here.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class LibModule_ProvideOkHttp3ClientFactory implements Factory<OkHttpClient> {
  private final LibModule module;

  public LibModule_ProvideOkHttp3ClientFactory(LibModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkHttp3Client(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(LibModule module) {
    return new LibModule_ProvideOkHttp3ClientFactory(module);
  }
}
