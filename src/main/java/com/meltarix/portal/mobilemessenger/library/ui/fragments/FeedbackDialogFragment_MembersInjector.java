/*
 * Dagger members injector that sets the fragment's package-private FeedbackTracker field from its
 * provider. injectMembers fetches a tracker from the provider on each call and passes it to the
 * static setter.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import com.meltarix.portal.mobilemessenger.library.feedback.FeedbackTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FeedbackDialogFragment_MembersInjector implements MembersInjector<FeedbackDialogFragment> {
  private final Provider<FeedbackTracker> feedbackTrackerProvider;

  public FeedbackDialogFragment_MembersInjector(Provider<FeedbackTracker> feedbackTrackerProvider) {
    this.feedbackTrackerProvider = feedbackTrackerProvider;
  }

  public static MembersInjector<FeedbackDialogFragment> create(Provider<FeedbackTracker> feedbackTrackerProvider) {
    return new FeedbackDialogFragment_MembersInjector(feedbackTrackerProvider);
  }

  @Override
  public void injectMembers(FeedbackDialogFragment instance) {
    injectFeedbackTracker(instance, feedbackTrackerProvider.get());
  }

  /**
   * Writes the field directly with no null check, which works because the field has package access
   * in this package.
   */
  public static void injectFeedbackTracker(FeedbackDialogFragment instance, FeedbackTracker feedbackTracker) {
    instance.feedbackTracker = feedbackTracker;
  }
}
