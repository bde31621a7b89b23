/*
 * Supplies a Set of OkHttp Interceptor objects from the module's provideHttpLoggingInterceptor,
 * fetched afresh on every get().
 */
package com.meltarix.portal.injection.modules;

import okhttp3.Interceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

/**
 * Dagger factory for the logging contribution to the interceptor set (empty in this build).
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata()
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideHttpLoggingInterceptorFactory implements Factory<Set<Interceptor>> {
  private final NetworkModule module;

  private NetworkModule_ProvideHttpLoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Set<Interceptor> get() {
    // No scope is recorded, and this class keeps no copy of the set.
    return provideHttpLoggingInterceptor(module);
  }

  public static NetworkModule_ProvideHttpLoggingInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideHttpLoggingInterceptorFactory(module);
  }

  // checkNotNullFromProvides rejects a null set with NullPointerException, but an empty set is
  // returned as the same reference.
  public static Set<Interceptor> provideHttpLoggingInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpLoggingInterceptor());
  }
}
