/*
 * Dagger factory for OptInCallbackListener. Each get() call asks the Tracker provider for a value
 * and wraps the preferences provider in a DoubleCheck lazy, so the preferences are fetched only
 * when that listener first uses them and are then reused by it. create() builds the factory from
 * the two providers. newOptInCallbackListener builds a listener directly from dependencies that
 * are already resolved.
 */
package com.meltarix.portal.trackingcrashes.optin;

import com.meltarix.portal.tracking.Tracker;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptInCallbackListener_Factory implements Factory<OptInCallbackListener> {
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<CrashTrackingOptInPreferences> crashTrackingOptInPreferencesLazyProvider;

  public OptInCallbackListener_Factory(Provider<Tracker> trackerHelperProvider,
      Provider<CrashTrackingOptInPreferences> crashTrackingOptInPreferencesLazyProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
    this.crashTrackingOptInPreferencesLazyProvider = crashTrackingOptInPreferencesLazyProvider;
  }

  @Override
  public OptInCallbackListener get() {
    return new OptInCallbackListener(
        trackerHelperProvider.get(),
        DoubleCheck.lazy(crashTrackingOptInPreferencesLazyProvider));
  }

  public static Factory<OptInCallbackListener> create(
      Provider<Tracker> trackerHelperProvider,
      Provider<CrashTrackingOptInPreferences> crashTrackingOptInPreferencesLazyProvider) {
    return new OptInCallbackListener_Factory(
        trackerHelperProvider, crashTrackingOptInPreferencesLazyProvider);
  }

  /**
   * Proxies {@link OptInCallbackListener#OptInCallbackListener(Tracker, Lazy)}.
   */
  public static OptInCallbackListener newOptInCallbackListener(
      Tracker trackerHelper,
      Lazy<CrashTrackingOptInPreferences> crashTrackingOptInPreferencesLazy) {
    return new OptInCallbackListener(
        trackerHelper, crashTrackingOptInPreferencesLazy);
  }
}
