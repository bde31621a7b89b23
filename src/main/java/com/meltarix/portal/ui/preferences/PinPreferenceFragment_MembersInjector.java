/*
 * Fills the two @Inject fields of PinPreferenceFragment, the tracker and the PIN lock manager, by
 * writing directly into its package-visible fields. create stores the two providers, and each
 * injectMembers call takes one instance from each provider and assigns them, tracker first. The
 * static inject methods can also be called alone to set a single field.
 */
package com.meltarix.portal.ui.preferences;

import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.ui.pinlock.PinLockManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PinPreferenceFragment_MembersInjector implements MembersInjector<PinPreferenceFragment> {
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<PinLockManager> pinLockManagerProvider;

  @Override
  public void injectMembers(PinPreferenceFragment instance) {
    // get() runs on every injection, so whether fragments share an instance depends on the
    // provider's scope.
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectPinLockManager(instance, pinLockManagerProvider.get());
  }

  private PinPreferenceFragment_MembersInjector(Provider<Tracker> trackerHelperProvider,
      Provider<PinLockManager> pinLockManagerProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
    this.pinLockManagerProvider = pinLockManagerProvider;
  }

  public static MembersInjector<PinPreferenceFragment> create(
      Provider<Tracker> trackerHelperProvider, Provider<PinLockManager> pinLockManagerProvider) {
    return new PinPreferenceFragment_MembersInjector(trackerHelperProvider, pinLockManagerProvider);
  }

  /**
   *
   * Injects the trackerHelper property into a PinPreferenceFragment.
   *
   */
  public static void injectTrackerHelper(PinPreferenceFragment instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  /**
   *
   * Injects the pinLockManager property into a PinPreferenceFragment.
   *
   */
  public static void injectPinLockManager(PinPreferenceFragment instance, PinLockManager pinLockManager) {
    instance.pinLockManager = pinLockManager;
  }
}
