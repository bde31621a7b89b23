/*
 * Fills the two injected fields of RfcHeaderDialogFragment. injectMembers takes one value from
 * each stored provider and hands it to the matching static setter, first the view-model factory
 * and then the tracker. The setters assign the fragment's fields directly, so those fields must be
 * visible from this package.
 */
package com.meltarix.portal.ui.maildetails.mailheader;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RfcHeaderDialogFragment_MembersInjector
        implements MembersInjector<RfcHeaderDialogFragment> {
  private final Provider<RfcHeaderFragmentViewModelFactory> rfcHeaderFragmentViewModelFactoryProvider;

  private final Provider<Tracker> trackerProvider;

  public RfcHeaderDialogFragment_MembersInjector(
      Provider<RfcHeaderFragmentViewModelFactory> rfcHeaderFragmentViewModelFactoryProvider,
      Provider<Tracker> trackerProvider) {
    this.rfcHeaderFragmentViewModelFactoryProvider = rfcHeaderFragmentViewModelFactoryProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Same as the constructor, but callers get the result as the MembersInjector interface type.
   */
  public static MembersInjector<RfcHeaderDialogFragment> create(
      Provider<RfcHeaderFragmentViewModelFactory> rfcHeaderFragmentViewModelFactoryProvider,
      Provider<Tracker> trackerProvider) {
    return new RfcHeaderDialogFragment_MembersInjector(rfcHeaderFragmentViewModelFactoryProvider, trackerProvider);
  }

  @Override
  public void injectMembers(RfcHeaderDialogFragment instance) {
    // The providers are read on every call, so injecting twice may give each call a different
    // instance, depending on the provider.
    injectRfcHeaderFragmentViewModelFactory(instance, rfcHeaderFragmentViewModelFactoryProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectRfcHeaderFragmentViewModelFactory(RfcHeaderDialogFragment instance,
      RfcHeaderFragmentViewModelFactory rfcHeaderFragmentViewModelFactory) {
    instance.rfcHeaderFragmentViewModelFactory = rfcHeaderFragmentViewModelFactory;
  }

  public static void injectTracker(RfcHeaderDialogFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
