/*
 * Supplies ActivityScreenTimeTracker instances to Dagger from four providers: a TimeTracker, a
 * MailAppMonProxy, a ConsentStatusProvider and Preferences. create only keeps the providers. get
 * resolves all four at call time and passes them to newInstance, which calls the constructor with
 * them in that same order.
 */
package com.meltarix.portal.tracking;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.consents.ConsentStatusProvider;
import com.meltarix.portal.util.TimeTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityScreenTimeTracker_Factory implements Factory<ActivityScreenTimeTracker> {
  private final Provider<TimeTracker> timeTrackerProvider;

  private final Provider<MailAppMonProxy> appMonProvider;

  private final Provider<ConsentStatusProvider> consentStorageProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Private, so instances come only through create, which keeps each provider unchanged for later
   * get calls.
   */
  private ActivityScreenTimeTracker_Factory(Provider<TimeTracker> timeTrackerProvider,
      Provider<MailAppMonProxy> appMonProvider,
      Provider<ConsentStatusProvider> consentStorageProvider,
      Provider<Preferences> preferencesProvider) {
    this.timeTrackerProvider = timeTrackerProvider;
    this.appMonProvider = appMonProvider;
    this.consentStorageProvider = consentStorageProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ActivityScreenTimeTracker get() {
    // All four dependencies are fetched eagerly here, in argument order, so if a provider fails,
    // the build stops before the constructor runs.
    return newInstance(timeTrackerProvider.get(), appMonProvider.get(), consentStorageProvider.get(), preferencesProvider.get());
  }

  public static ActivityScreenTimeTracker_Factory create(
      Provider<TimeTracker> timeTrackerProvider,
      Provider<MailAppMonProxy> appMonProvider,
      Provider<ConsentStatusProvider> consentStorageProvider,
      Provider<Preferences> preferencesProvider) {
    return new ActivityScreenTimeTracker_Factory(timeTrackerProvider, appMonProvider, consentStorageProvider, preferencesProvider);
  }

  /**
   * Takes ready-made dependencies, so a caller that already holds them can build the tracker
   * without any providers.
   */
  public static ActivityScreenTimeTracker newInstance(TimeTracker timeTracker,
      MailAppMonProxy appMon,
      ConsentStatusProvider consentStorage, Preferences preferences) {
    return new ActivityScreenTimeTracker(timeTracker, appMon, consentStorage, preferences);
  }
}
