/*
 * Supplies an OkHttpClient under the BasicHttpClient qualifier by calling
 * ApplicationModule.provideBasicOkHttpClient, which takes no dependencies. get delegates straight
 * to the static helper, which rejects a null client.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

/**
 * Singleton scope and the BasicHttpClient qualifier are recorded together, so this client is bound
 * under that qualifier rather than as a bare OkHttpClient; the factory itself caches nothing.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.meltarix.portal.android.lib.network.BasicHttpClient")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideBasicOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideBasicOkHttpClientFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideBasicOkHttpClient(module);
  }

  public static ApplicationModule_ProvideBasicOkHttpClientFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideBasicOkHttpClientFactory(module);
  }

  public static OkHttpClient provideBasicOkHttpClient(ApplicationModule instance) {
    // Throws NullPointerException if the module returns a null client.
    return Preconditions.checkNotNullFromProvides(instance.provideBasicOkHttpClient());
  }
}
