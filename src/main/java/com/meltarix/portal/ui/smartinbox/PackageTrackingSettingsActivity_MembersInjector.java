/*
 * Injects two fields into an existing PackageTrackingSettingsActivity: a Tracker held in the field
 * trackerHelper, and a ConnectivityManagerWrapper. create keeps one provider for each.
 * injectMembers fetches a value from each provider and writes it through the matching static
 * inject method.
 */
package com.meltarix.portal.ui.smartinbox;

import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PackageTrackingSettingsActivity_MembersInjector implements MembersInjector<PackageTrackingSettingsActivity> {
  /**
   * The provider is named after the activity's trackerHelper field, but its type is Tracker.
   */
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

  private PackageTrackingSettingsActivity_MembersInjector(
      Provider<Tracker> trackerHelperProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
    this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
  }

  public static MembersInjector<PackageTrackingSettingsActivity> create(
      Provider<Tracker> trackerHelperProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider) {
    return new PackageTrackingSettingsActivity_MembersInjector(trackerHelperProvider, connectivityManagerWrapperProvider);
  }

  @Override
  public void injectMembers(PackageTrackingSettingsActivity instance) {
    // The tracker is set first, then the connectivity wrapper. The two assignments do not depend
    // on each other, so the order matters only if the first provider throws, in which case the
    // wrapper is not assigned.
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectConnectivityManagerWrapper(instance, connectivityManagerWrapperProvider.get());
  }

  public static void injectTrackerHelper(PackageTrackingSettingsActivity instance,
      Tracker trackerHelper) {
    // Writes the field directly with no null check, so whatever value is passed replaces the
    // current one.
    instance.trackerHelper = trackerHelper;
  }

  public static void injectConnectivityManagerWrapper(PackageTrackingSettingsActivity instance,
      ConnectivityManagerWrapper connectivityManagerWrapper) {
    instance.connectivityManagerWrapper = connectivityManagerWrapper;
  }
}
