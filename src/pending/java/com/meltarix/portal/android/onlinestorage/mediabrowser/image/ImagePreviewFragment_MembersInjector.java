/*
 * Supplies an ImagePreviewFragment with a Tracker once the fragment exists. The stored provider is
 * asked for a tracker only inside injectMembers, which forwards it to the injector of
 * MediaPreviewBaseFragment in the parent package.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.image;

import com.meltarix.portal.android.onlinestorage.mediabrowser.MediaPreviewBaseFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImagePreviewFragment_MembersInjector implements MembersInjector<ImagePreviewFragment> {
  private final Provider<Tracker> trackerProvider;

  public ImagePreviewFragment_MembersInjector(Provider<Tracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<ImagePreviewFragment> create(Provider<Tracker> trackerProvider) {
    return new ImagePreviewFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(ImagePreviewFragment instance) {
    // Delegating here means this class touches no field of the fragment directly.
    MediaPreviewBaseFragment_MembersInjector.injectTracker(instance, trackerProvider.get());
  }
}
