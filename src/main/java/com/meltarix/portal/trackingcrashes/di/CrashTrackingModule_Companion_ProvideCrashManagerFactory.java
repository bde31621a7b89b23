/*
 * Dagger factory that produces the CrashManager by handing a MailSentryInitializer to the module
 * companion's provideCrashManager. The initializer is pulled from its provider on every get call.
 * Whether a new initializer or a shared one comes back depends on how that provider is scoped, not
 * on this factory.
 */
package com.meltarix.portal.trackingcrashes.di;

import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.trackingcrashes.sentry.MailSentryInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CrashTrackingModule_Companion_ProvideCrashManagerFactory implements Factory<CrashManager> {
  private final Provider<MailSentryInitializer> sentryInitializerProvider;

  private CrashTrackingModule_Companion_ProvideCrashManagerFactory(
      Provider<MailSentryInitializer> sentryInitializerProvider) {
    this.sentryInitializerProvider = sentryInitializerProvider;
  }

  @Override
  public CrashManager get() {
    // A fresh lookup on the provider happens on each call; this factory caches nothing itself.
    return provideCrashManager(sentryInitializerProvider.get());
  }

  public static CrashTrackingModule_Companion_ProvideCrashManagerFactory create(
      Provider<MailSentryInitializer> sentryInitializerProvider) {
    return new CrashTrackingModule_Companion_ProvideCrashManagerFactory(sentryInitializerProvider);
  }

  public static CrashManager provideCrashManager(MailSentryInitializer sentryInitializer) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing CrashManager
    // fails here at injection rather than later when it is used.
    return Preconditions.checkNotNullFromProvides(CrashTrackingModule.Companion.provideCrashManager(sentryInitializer));
  }
}
