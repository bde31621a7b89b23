/*
 * Builds a WelcomeTourErrorTrackerImpl from the CrashManager its stored provider returns. get
 * fetches a CrashManager on every call and passes it to newInstance, so each call gives a new
 * tracker. create is the only way to obtain the factory, because its constructor is private.
 */
package com.meltarix.portal.welcometour.error;

import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for WelcomeTourErrorTrackerImpl.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata()
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WelcomeTourErrorTrackerImpl_Factory implements Factory<WelcomeTourErrorTrackerImpl> {
  private final Provider<CrashManager> crashManagerProvider;

  private WelcomeTourErrorTrackerImpl_Factory(Provider<CrashManager> crashManagerProvider) {
    this.crashManagerProvider = crashManagerProvider;
  }

  @Override
  public WelcomeTourErrorTrackerImpl get() {
    return newInstance(crashManagerProvider.get());
  }

  public static WelcomeTourErrorTrackerImpl_Factory create(Provider<CrashManager> crashManagerProvider) {
    return new WelcomeTourErrorTrackerImpl_Factory(crashManagerProvider);
  }

  // Can be called directly with a CrashManager, without any provider.
  public static WelcomeTourErrorTrackerImpl newInstance(CrashManager crashManager) {
    return new WelcomeTourErrorTrackerImpl(crashManager);
  }
}
