/*
 * Dagger member injector that sets the fragment's trackerHelper field. injectMembers calls the
 * provider's get once per injection and passes the value to the static setter, which other code
 * can also call directly.
 */
package com.meltarix.portal.ui.pgp.publicdirectory;

import com.meltarix.portal.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublicKeysImportDialogFragment_MembersInjector implements MembersInjector<PublicKeysImportDialogFragment> {
  private final Provider<Tracker> trackerHelperProvider;

  public PublicKeysImportDialogFragment_MembersInjector(Provider<Tracker> trackerHelperProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
  }

  public static MembersInjector<PublicKeysImportDialogFragment> create(Provider<Tracker> trackerHelperProvider) {
    return new PublicKeysImportDialogFragment_MembersInjector(trackerHelperProvider);
  }

  @Override
  public void injectMembers(PublicKeysImportDialogFragment instance) {
    injectTrackerHelper(instance, trackerHelperProvider.get());
  }

  public static void injectTrackerHelper(PublicKeysImportDialogFragment instance,
      Tracker trackerHelper) {
    // Assigns the field directly, which requires trackerHelper to be non-private.
    instance.trackerHelper = trackerHelper;
  }
}
