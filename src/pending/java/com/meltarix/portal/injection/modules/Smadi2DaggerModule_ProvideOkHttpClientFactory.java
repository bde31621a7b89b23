/*
 * Exposes the OkHttpClient produced by a Smadi2DaggerModule instance: get forwards to the static
 * provideOkHttpClient, which calls the module's method on each invocation.
 */
package com.meltarix.portal.injection.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Smadi2DaggerModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Smadi2DaggerModule module;

  private Smadi2DaggerModule_ProvideOkHttpClientFactory(Smadi2DaggerModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static Smadi2DaggerModule_ProvideOkHttpClientFactory create(Smadi2DaggerModule module) {
    return new Smadi2DaggerModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(Smadi2DaggerModule instance) {
    // checkNotNullFromProvides rejects a null client from the module with a NullPointerException,
    // so callers never receive null from this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}
