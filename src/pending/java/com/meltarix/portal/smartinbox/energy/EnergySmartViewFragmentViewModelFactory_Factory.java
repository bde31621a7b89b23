/*
 * Builds EnergySmartViewFragmentViewModelFactory objects for Dagger from two providers, one for a
 * Tracker and one for a SmartInboxViewCounter.
 */
package com.meltarix.portal.smartinbox.energy;

import com.meltarix.portal.smartinbox.SmartInboxViewCounter;
import com.meltarix.portal.tracking.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnergySmartViewFragmentViewModelFactory_Factory implements Factory<EnergySmartViewFragmentViewModelFactory> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<SmartInboxViewCounter> smartInboxViewCounterProvider;

  public EnergySmartViewFragmentViewModelFactory_Factory(Provider<Tracker> trackerProvider,
      Provider<SmartInboxViewCounter> smartInboxViewCounterProvider) {
    this.trackerProvider = trackerProvider;
    this.smartInboxViewCounterProvider = smartInboxViewCounterProvider;
  }

  @Override
  public EnergySmartViewFragmentViewModelFactory get() {
    // Both providers are asked on every get call, so each new factory receives whatever instances
    // they hand out at that moment, shared or fresh depending on their scope.
    return new EnergySmartViewFragmentViewModelFactory(trackerProvider.get(), smartInboxViewCounterProvider.get());
  }

  public static EnergySmartViewFragmentViewModelFactory_Factory create(
      Provider<Tracker> trackerProvider, Provider<SmartInboxViewCounter> smartInboxViewCounterProvider) {
    return new EnergySmartViewFragmentViewModelFactory_Factory(trackerProvider, smartInboxViewCounterProvider);
  }

  /**
   * Builds directly from objects the caller already has, without going through the providers.
   */
  public static EnergySmartViewFragmentViewModelFactory newEnergySmartViewFragmentViewModelFactory(
      Tracker tracker, SmartInboxViewCounter smartInboxViewCounter) {
    return new EnergySmartViewFragmentViewModelFactory(tracker, smartInboxViewCounter);
  }
}
