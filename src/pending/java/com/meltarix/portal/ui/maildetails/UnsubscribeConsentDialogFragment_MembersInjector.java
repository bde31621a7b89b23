/*
 * Fills the trackerHelper field of an UnsubscribeConsentDialogFragment with a MailModuleTracker
 * taken from a provider, and injectMembers resolves that provider again on each call.
 */
package com.meltarix.portal.ui.maildetails;

import com.meltarix.portal.android.mail.tracking.MailModuleTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnsubscribeConsentDialogFragment_MembersInjector implements MembersInjector<UnsubscribeConsentDialogFragment> {
  private final Provider<MailModuleTracker> trackerHelperProvider;

  public UnsubscribeConsentDialogFragment_MembersInjector(
      Provider<MailModuleTracker> trackerHelperProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
  }

  public static MembersInjector<UnsubscribeConsentDialogFragment> create(
      Provider<MailModuleTracker> trackerHelperProvider) {
    return new UnsubscribeConsentDialogFragment_MembersInjector(trackerHelperProvider);
  }

  @Override
  public void injectMembers(UnsubscribeConsentDialogFragment instance) {
    injectTrackerHelper(instance, trackerHelperProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package; callers that
   * already hold a tracker can use this without a provider.
   */
  public static void injectTrackerHelper(UnsubscribeConsentDialogFragment instance,
      MailModuleTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
