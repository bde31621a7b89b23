/*
 * Builds TrackAndTraceTrackingHelper instances from providers of MailModuleTracker,
 * SmartInboxViewCounter and FolderManager. create only keeps the providers. get resolves all three
 * at call time and gives them to newInstance, which calls the constructor in that order.
 */
package com.meltarix.portal.tracking;

import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.helper.FolderManager;
import com.meltarix.portal.smartinbox.SmartInboxViewCounter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrackAndTraceTrackingHelper_Factory implements Factory<TrackAndTraceTrackingHelper> {
  /**
   * Holds a MailModuleTracker provider, not the general Tracker provider used by the other
   * factories here.
   */
  private final Provider<MailModuleTracker> trackerProvider;

  private final Provider<SmartInboxViewCounter> smartInboxViewCounterProvider;

  private final Provider<FolderManager> folderManagerProvider;

  private TrackAndTraceTrackingHelper_Factory(Provider<MailModuleTracker> trackerProvider,
      Provider<SmartInboxViewCounter> smartInboxViewCounterProvider,
      Provider<FolderManager> folderManagerProvider) {
    this.trackerProvider = trackerProvider;
    this.smartInboxViewCounterProvider = smartInboxViewCounterProvider;
    this.folderManagerProvider = folderManagerProvider;
  }

  @Override
  public TrackAndTraceTrackingHelper get() {
    // The three providers are asked on every call, in constructor order, so each helper gets
    // whatever their bindings return right then.
    return newInstance(trackerProvider.get(), smartInboxViewCounterProvider.get(), folderManagerProvider.get());
  }

  public static TrackAndTraceTrackingHelper_Factory create(
      Provider<MailModuleTracker> trackerProvider,
      Provider<SmartInboxViewCounter> smartInboxViewCounterProvider,
      Provider<FolderManager> folderManagerProvider) {
    return new TrackAndTraceTrackingHelper_Factory(trackerProvider, smartInboxViewCounterProvider, folderManagerProvider);
  }

  /**
   * A caller holding all three dependencies can build a helper here without going through
   * providers.
   */
  public static TrackAndTraceTrackingHelper newInstance(MailModuleTracker tracker,
      SmartInboxViewCounter smartInboxViewCounter, FolderManager folderManager) {
    return new TrackAndTraceTrackingHelper(tracker, smartInboxViewCounter, folderManager);
  }
}
