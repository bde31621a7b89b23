/*
 * Fills the view-model factory and tracker fields of an RfcHeaderDialogFragment that already
 * exists, since the fragment is created by the system and not by the injector. injectMembers pulls
 * one value from each stored provider and writes it through the matching static setter, view-model
 * factory first and tracker second. The setters assign the fields directly, so those fields can't
 * be private.
 */
package com.meltarix.portal.mailview.mailheader;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RfcHeaderDialogFragment_MembersInjector implements MembersInjector<RfcHeaderDialogFragment> {
  private final Provider<RfcHeaderFragmentViewModelFactory> rfcHeaderFragmentViewModelFactoryProvider;

  private final Provider<Tracker> trackerProvider;

  private RfcHeaderDialogFragment_MembersInjector(
      Provider<RfcHeaderFragmentViewModelFactory> rfcHeaderFragmentViewModelFactoryProvider,
      Provider<Tracker> trackerProvider) {
    this.rfcHeaderFragmentViewModelFactoryProvider = rfcHeaderFragmentViewModelFactoryProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<RfcHeaderDialogFragment> create(
      Provider<RfcHeaderFragmentViewModelFactory> rfcHeaderFragmentViewModelFactoryProvider,
      Provider<Tracker> trackerProvider) {
    return new RfcHeaderDialogFragment_MembersInjector(rfcHeaderFragmentViewModelFactoryProvider, trackerProvider);
  }

  @Override
  public void injectMembers(RfcHeaderDialogFragment instance) {
    // Both providers are queried on each injectMembers call; whether repeated calls give the same
    // objects depends on how the providers are scoped.
    injectRfcHeaderFragmentViewModelFactory(instance, rfcHeaderFragmentViewModelFactoryProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * Public and static so that a caller can set this one field without building the whole injector.
   */
  public static void injectRfcHeaderFragmentViewModelFactory(
      RfcHeaderDialogFragment instance, RfcHeaderFragmentViewModelFactory rfcHeaderFragmentViewModelFactory) {
    instance.rfcHeaderFragmentViewModelFactory = rfcHeaderFragmentViewModelFactory;
  }

  public static void injectTracker(RfcHeaderDialogFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
