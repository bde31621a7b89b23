/*
 * Dagger factory that yields the SentryConfigProvider by passing a SentryConfigStore to the module
 * companion's provideSentryConfigProvider. The store is requested from its provider each time get
 * runs, so the factory keeps no state beyond that provider reference.
 */
package com.meltarix.portal.trackingcrashes.di;

import com.meltarix.portal.trackingcrashes.sentry.SentryConfigProvider;
import com.meltarix.portal.trackingcrashes.sentry.SentryConfigStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CrashTrackingModule_Companion_ProvideSentryConfigProviderFactory implements Factory<SentryConfigProvider> {
  private final Provider<SentryConfigStore> sentryConfigStoreProvider;

  private CrashTrackingModule_Companion_ProvideSentryConfigProviderFactory(
      Provider<SentryConfigStore> sentryConfigStoreProvider) {
    this.sentryConfigStoreProvider = sentryConfigStoreProvider;
  }

  @Override
  public SentryConfigProvider get() {
    // The store must be resolvable before the config provider can be built; a failure in the
    // store's provider surfaces from this call.
    return provideSentryConfigProvider(sentryConfigStoreProvider.get());
  }

  public static CrashTrackingModule_Companion_ProvideSentryConfigProviderFactory create(
      Provider<SentryConfigStore> sentryConfigStoreProvider) {
    return new CrashTrackingModule_Companion_ProvideSentryConfigProviderFactory(sentryConfigStoreProvider);
  }

  public static SentryConfigProvider provideSentryConfigProvider(SentryConfigStore sentryConfigStore) {
    // checkNotNullFromProvides turns a null result from the module into an immediate exception
    // rather than a null config provider.
    return Preconditions.checkNotNullFromProvides(CrashTrackingModule.Companion.provideSentryConfigProvider(sentryConfigStore));
  }
}
