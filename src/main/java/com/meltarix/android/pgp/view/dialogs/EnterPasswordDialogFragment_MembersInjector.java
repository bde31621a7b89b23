/*
 * Dagger members injector that fills EnterPasswordDialogFragment's package-visible trackerHelper
 * field from a Tracker provider. create wraps the provider. Each injectMembers call fetches a
 * Tracker through get() and assigns it via injectTrackerHelper, which writes the field directly
 * and therefore has to live in the same package.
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
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class EnterPasswordDialogFragment_MembersInjector implements MembersInjector<EnterPasswordDialogFragment> {
  private final Provider<Tracker> trackerHelperProvider;

  private EnterPasswordDialogFragment_MembersInjector(Provider<Tracker> trackerHelperProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
  }

  @Override
  public void injectMembers(EnterPasswordDialogFragment instance) {
    // Asks the provider on every call. Whether the same Tracker comes back each time depends on
    // the provider's scope.
    injectTrackerHelper(instance, trackerHelperProvider.get());
  }

  public static MembersInjector<EnterPasswordDialogFragment> create(
      Provider<Tracker> trackerHelperProvider) {
    return new EnterPasswordDialogFragment_MembersInjector(trackerHelperProvider);
  }

  @InjectedFieldSignature("com.meltarix.android.pgp.view.dialogs.EnterPasswordDialogFragment.trackerHelper")
  public static void injectTrackerHelper(EnterPasswordDialogFragment instance,
      Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
