/*
 * Dagger factory for the SentryEnvironmentInfo, which needs no inputs and so is served by one
 * shared factory instance.
 */
package com.meltarix.portal.trackingcrashes.di;

import com.meltarix.portal.trackingcrashes.sentry.SentryEnvironmentInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CrashTrackingModule_Companion_ProvideSentryEnvironmentInfoFactory implements Factory<SentryEnvironmentInfo> {
  @Override
  public SentryEnvironmentInfo get() {
    return provideSentryEnvironmentInfo();
  }

  public static CrashTrackingModule_Companion_ProvideSentryEnvironmentInfoFactory create() {
    // create never makes a new factory; it returns the single one held in InstanceHolder, since
    // the factory has no fields that could differ between instances.
    return InstanceHolder.INSTANCE;
  }

  public static SentryEnvironmentInfo provideSentryEnvironmentInfo() {
    return Preconditions.checkNotNullFromProvides(CrashTrackingModule.Companion.provideSentryEnvironmentInfo());
  }

  /**
   * The JVM initialises this holder only on first access to INSTANCE, so the factory is created
   * once, on first use, without explicit locking.
   */
  public static final class InstanceHolder {
    static final CrashTrackingModule_Companion_ProvideSentryEnvironmentInfoFactory INSTANCE = new CrashTrackingModule_Companion_ProvideSentryEnvironmentInfoFactory();

    private InstanceHolder() {}
  }
}
