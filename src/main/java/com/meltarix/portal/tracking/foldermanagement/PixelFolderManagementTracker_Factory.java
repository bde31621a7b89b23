/*
 * Builds PixelFolderManagementTracker objects. Each get call resolves a Tracker provider and a
 * String provider and passes both values to the constructor through newInstance; create is the
 * only public way to make the factory.
 */
package com.meltarix.portal.tracking.foldermanagement;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PixelFolderManagementTracker_Factory implements Factory<PixelFolderManagementTracker> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<String> mediaCodeProvider;

  private PixelFolderManagementTracker_Factory(Provider<Tracker> trackerProvider,
      Provider<String> mediaCodeProvider) {
    this.trackerProvider = trackerProvider;
    this.mediaCodeProvider = mediaCodeProvider;
  }

  @Override
  public PixelFolderManagementTracker get() {
    // The media code string is fetched again on every call, so if the provider's value changes,
    // later trackers get the new value.
    return newInstance(trackerProvider.get(), mediaCodeProvider.get());
  }

  public static PixelFolderManagementTracker_Factory create(Provider<Tracker> trackerProvider,
      Provider<String> mediaCodeProvider) {
    return new PixelFolderManagementTracker_Factory(trackerProvider, mediaCodeProvider);
  }

  public static PixelFolderManagementTracker newInstance(Tracker tracker, String mediaCode) {
    return new PixelFolderManagementTracker(tracker, mediaCode);
  }
}
