/*
 * Produces a CrashManager from a SentryApi, the config provider and a coroutine scope, delegating
 * to the INSTANCE of SentryComponentModule. get() pulls the three dependencies from their
 * providers at call time and passes them to the static provideCrashManager. The factory keeps no
 * result, so each get() makes a new manager; the component caches it by wrapping this factory in
 * DoubleCheck.
 */
package com.meltarix.portal.trackingcrashes.sentry.di;

import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.trackingcrashes.sentry.SentryApi;
import com.meltarix.portal.trackingcrashes.sentry.SentryConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SentryComponentModule_ProvideCrashManagerFactory implements Factory<CrashManager> {
  private final Provider<SentryApi> sentryApiProvider;

  private final Provider<SentryConfigProvider> sentryConfigProvider;

  private final Provider<CoroutineScope> scopeProvider;

  // Private, so create is the only way to build one.
  private SentryComponentModule_ProvideCrashManagerFactory(
      Provider<SentryApi> sentryApiProvider, Provider<SentryConfigProvider> sentryConfigProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.sentryApiProvider = sentryApiProvider;
    this.sentryConfigProvider = sentryConfigProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public CrashManager get() {
    // Dependencies are resolved in argument order, so a first request for the SentryApi builds it
    // before the config and scope are read.
    return provideCrashManager(sentryApiProvider.get(), sentryConfigProvider.get(), scopeProvider.get());
  }

  public static SentryComponentModule_ProvideCrashManagerFactory create(
      Provider<SentryApi> sentryApiProvider, Provider<SentryConfigProvider> sentryConfigProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new SentryComponentModule_ProvideCrashManagerFactory(sentryApiProvider, sentryConfigProvider, scopeProvider);
  }

  public static CrashManager provideCrashManager(SentryApi sentryApi,
      SentryConfigProvider sentryConfig, CoroutineScope scope) {
    // A null result from the module method becomes a NullPointerException here, so callers never
    // receive a null manager.
    return Preconditions.checkNotNullFromProvides(SentryComponentModule.INSTANCE.provideCrashManager(sentryApi, sentryConfig, scope));
  }
}
