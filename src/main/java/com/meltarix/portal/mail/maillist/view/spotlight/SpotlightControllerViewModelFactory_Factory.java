/*
 * Supplies SpotlightControllerViewModelFactory objects to Dagger. create keeps a Tracker Provider,
 * and each get call takes a Tracker from it and hands it to newInstance.
 */
package com.meltarix.portal.mail.maillist.view.spotlight;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SpotlightControllerViewModelFactory_Factory implements Factory<SpotlightControllerViewModelFactory> {
  private final Provider<Tracker> trackerProvider;

  private SpotlightControllerViewModelFactory_Factory(Provider<Tracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public SpotlightControllerViewModelFactory get() {
    return newInstance(trackerProvider.get());
  }

  public static SpotlightControllerViewModelFactory_Factory create(
      Provider<Tracker> trackerProvider) {
    return new SpotlightControllerViewModelFactory_Factory(trackerProvider);
  }

  /**
   * Constructs a new factory on every call and keeps nothing, so a caller that already holds a
   * Tracker can skip the Provider.
   */
  public static SpotlightControllerViewModelFactory newInstance(Tracker tracker) {
    return new SpotlightControllerViewModelFactory(tracker);
  }
}
