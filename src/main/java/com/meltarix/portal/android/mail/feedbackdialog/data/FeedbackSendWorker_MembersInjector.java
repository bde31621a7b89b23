/*
 * Fills the repository field of an existing FeedbackSendWorker. It either pulls a value from the
 * held provider in injectMembers, or takes a repository the caller already holds through the
 * static helper. The field is set after the worker is constructed, not passed to its constructor.
 */
package com.meltarix.portal.android.mail.feedbackdialog.data;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackSendWorker_MembersInjector implements MembersInjector<FeedbackSendWorker> {
  private final Provider<FeedbackDialogRepository> feedbackDialogRepositoryProvider;

  public FeedbackSendWorker_MembersInjector(
      Provider<FeedbackDialogRepository> feedbackDialogRepositoryProvider) {
    this.feedbackDialogRepositoryProvider = feedbackDialogRepositoryProvider;
  }

  public static MembersInjector<FeedbackSendWorker> create(
      Provider<FeedbackDialogRepository> feedbackDialogRepositoryProvider) {
    return new FeedbackSendWorker_MembersInjector(feedbackDialogRepositoryProvider);
  }

  @Override
  public void injectMembers(FeedbackSendWorker instance) {
    // The provider is asked again on every injection, so two workers share one repository only if
    // that provider caches.
    injectFeedbackDialogRepository(instance, feedbackDialogRepositoryProvider.get());
  }

  public static void injectFeedbackDialogRepository(
      FeedbackSendWorker instance, FeedbackDialogRepository feedbackDialogRepository) {
    // Assigns the field directly, which needs it to be visible within this package; any value
    // already there is overwritten.
    instance.feedbackDialogRepository = feedbackDialogRepository;
  }
}
