/*
 * Injects two fields into an existing SmartInboxSettingsActivity: a Tracker kept in trackerHelper,
 * and a ConnectivityManagerWrapper. The injector holds one provider for each. injectMembers takes
 * one value from each provider and writes it through the matching static inject method.
 */
package com.meltarix.portal.ui.smartinbox;

import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SmartInboxSettingsActivity_MembersInjector implements MembersInjector<SmartInboxSettingsActivity> {
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

  private SmartInboxSettingsActivity_MembersInjector(
      Provider<Tracker> trackerHelperProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
    this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
  }

  public static MembersInjector<SmartInboxSettingsActivity> create(
      Provider<Tracker> trackerHelperProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider) {
    // Stores both providers without calling them. Values are fetched only later, when
    // injectMembers runs.
    return new SmartInboxSettingsActivity_MembersInjector(trackerHelperProvider, connectivityManagerWrapperProvider);
  }

  @Override
  public void injectMembers(SmartInboxSettingsActivity instance) {
    // The tracker is assigned before the connectivity wrapper. If the tracker provider throws, the
    // wrapper field is left as it was.
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectConnectivityManagerWrapper(instance, connectivityManagerWrapperProvider.get());
  }

  public static void injectTrackerHelper(SmartInboxSettingsActivity instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  public static void injectConnectivityManagerWrapper(SmartInboxSettingsActivity instance,
      ConnectivityManagerWrapper connectivityManagerWrapper) {
    // Writes the field directly, so calling this again later swaps the wrapper without touching
    // trackerHelper.
    instance.connectivityManagerWrapper = connectivityManagerWrapper;
  }
}
