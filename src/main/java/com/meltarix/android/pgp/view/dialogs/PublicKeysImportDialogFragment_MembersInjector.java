/*
 * Supplies a Tracker to the trackerHelper field of a PublicKeysImportDialogFragment. create wraps
 * a Provider, and injectMembers asks that provider for a Tracker and passes it to the static
 * injectTrackerHelper, which assigns the field directly.
 */
package com.meltarix.android.pgp.view.dialogs;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PublicKeysImportDialogFragment_MembersInjector implements MembersInjector<PublicKeysImportDialogFragment> {
  private final Provider<Tracker> trackerHelperProvider;

  private PublicKeysImportDialogFragment_MembersInjector(Provider<Tracker> trackerHelperProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
  }

  public static MembersInjector<PublicKeysImportDialogFragment> create(
      Provider<Tracker> trackerHelperProvider) {
    return new PublicKeysImportDialogFragment_MembersInjector(trackerHelperProvider);
  }

  @Override
  public void injectMembers(PublicKeysImportDialogFragment instance) {
    // Each injection calls get() again, so whether fragments share one Tracker depends on the
    // provider's scope.
    injectTrackerHelper(instance, trackerHelperProvider.get());
  }

  @InjectedFieldSignature("com.meltarix.android.pgp.view.dialogs.PublicKeysImportDialogFragment.trackerHelper")
  public static void injectTrackerHelper(PublicKeysImportDialogFragment instance,
      Tracker trackerHelper) {
    // This is a plain field write, so trackerHelper cannot be private.
    instance.trackerHelper = trackerHelper;
  }
}
