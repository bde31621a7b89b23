/*
 * Dagger members injector for PublicKeyImportDialogFragment. Each injectMembers call takes a
 * Tracker from the provider and assigns it through the static injectTrackerHelper. The fragment
 * calls this from onCreateDialog, before it uses the tracker.
 */
package com.meltarix.portal.ui.pgp;

import com.meltarix.portal.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublicKeyImportDialogFragment_MembersInjector
    implements MembersInjector<PublicKeyImportDialogFragment> {
  private final Provider<Tracker> trackerHelperProvider;

  public PublicKeyImportDialogFragment_MembersInjector(Provider<Tracker> trackerHelperProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
  }

  public static MembersInjector<PublicKeyImportDialogFragment> create(
      Provider<Tracker> trackerHelperProvider) {
    return new PublicKeyImportDialogFragment_MembersInjector(trackerHelperProvider);
  }

  @Override
  public void injectMembers(PublicKeyImportDialogFragment instance) {
    injectTrackerHelper(instance, trackerHelperProvider.get());
  }

  public static void injectTrackerHelper(PublicKeyImportDialogFragment instance,
      Tracker trackerHelper) {
    // Assigns the package-private field directly, which works because both classes share a
    // package.
    instance.trackerHelper = trackerHelper;
  }
}
