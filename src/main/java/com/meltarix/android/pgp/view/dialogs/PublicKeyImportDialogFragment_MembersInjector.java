/*
 * Dagger members injector that fills PublicKeyImportDialogFragment's package-visible trackerHelper
 * field from a Tracker provider. create wraps the provider. Each injectMembers call, made from
 * onCreateDialog through the component, fetches a Tracker with get() and assigns it via
 * injectTrackerHelper. That method writes the field directly, so it needs the same package.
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
public final class PublicKeyImportDialogFragment_MembersInjector implements MembersInjector<PublicKeyImportDialogFragment> {
  private final Provider<Tracker> trackerHelperProvider;

  private PublicKeyImportDialogFragment_MembersInjector(Provider<Tracker> trackerHelperProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
  }

  @Override
  public void injectMembers(PublicKeyImportDialogFragment instance) {
    // Asks the provider on every call. Since the fragment injects on each dialog build, the field
    // may be replaced each time, depending on the provider's scope.
    injectTrackerHelper(instance, trackerHelperProvider.get());
  }

  public static MembersInjector<PublicKeyImportDialogFragment> create(
      Provider<Tracker> trackerHelperProvider) {
    return new PublicKeyImportDialogFragment_MembersInjector(trackerHelperProvider);
  }

  @InjectedFieldSignature("com.meltarix.android.pgp.view.dialogs.PublicKeyImportDialogFragment.trackerHelper")
  public static void injectTrackerHelper(PublicKeyImportDialogFragment instance,
      Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
