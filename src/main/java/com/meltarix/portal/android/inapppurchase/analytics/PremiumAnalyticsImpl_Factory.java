/*
 * Builds PremiumAnalyticsImpl from a PremiumTrackerAdapter and a TrackIapActionListener, each
 * drawn from its own provider when get runs. create captures the providers, get resolves both, and
 * newInstance calls the constructor.
 */
package com.meltarix.portal.android.inapppurchase.analytics;

import com.meltarix.portal.android.inapppurchase.tracking.TrackIapActionListener;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PremiumAnalyticsImpl_Factory implements Factory<PremiumAnalyticsImpl> {
  private final Provider<PremiumTrackerAdapter> trackerProvider;

  private final Provider<TrackIapActionListener> trackingHelperProvider;

  private PremiumAnalyticsImpl_Factory(Provider<PremiumTrackerAdapter> trackerProvider,
      Provider<TrackIapActionListener> trackingHelperProvider) {
    this.trackerProvider = trackerProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  @Override
  public PremiumAnalyticsImpl get() {
    // The tracker provider is resolved before the tracking helper, and each call yields a new
    // analytics object.
    return newInstance(trackerProvider.get(), trackingHelperProvider.get());
  }

  public static PremiumAnalyticsImpl_Factory create(
      Provider<PremiumTrackerAdapter> trackerProvider,
      Provider<TrackIapActionListener> trackingHelperProvider) {
    return new PremiumAnalyticsImpl_Factory(trackerProvider, trackingHelperProvider);
  }

  // Direct construction path with already-resolved dependencies, given in the constructor's
  // argument order.
  public static PremiumAnalyticsImpl newInstance(PremiumTrackerAdapter tracker,
      TrackIapActionListener trackingHelper) {
    return new PremiumAnalyticsImpl(tracker, trackingHelper);
  }
}
