/*
 * Dagger factory that builds a TrackingCrashesAdapterImpl around a CrashManager; create wraps the
 * provider, and newInstance takes a ready CrashManager.
 */
package com.meltarix.portal.trackingcrashes;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingCrashesAdapterImpl_Factory implements Factory<TrackingCrashesAdapterImpl> {
  private final Provider<CrashManager> crashManagerProvider;

  public TrackingCrashesAdapterImpl_Factory(Provider<CrashManager> crashManagerProvider) {
    this.crashManagerProvider = crashManagerProvider;
  }

  @Override
  public TrackingCrashesAdapterImpl get() {
    // A new adapter is made on every call; whether the CrashManager is shared depends on the
    // provider.
    return newInstance(crashManagerProvider.get());
  }

  public static TrackingCrashesAdapterImpl_Factory create(
      Provider<CrashManager> crashManagerProvider) {
    return new TrackingCrashesAdapterImpl_Factory(crashManagerProvider);
  }

  public static TrackingCrashesAdapterImpl newInstance(CrashManager crashManager) {
    return new TrackingCrashesAdapterImpl(crashManager);
  }
}
