/*
 * Builds the feedback repository from a REST interface, delegating to
 * FeedbackDialogInjectionModule.provideFeedbackRepository. get resolves the interface from its
 * provider only at call time. The static method accepts an interface the caller already has. A
 * null repository from the module becomes a NullPointerException.
 */
package com.meltarix.portal.android.mail.feedbackdialog.di;

import com.meltarix.portal.android.mail.feedbackdialog.data.FeedbackDialogRepository;
import com.meltarix.portal.android.mail.feedbackdialog.data.FeedbackDialogRestInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class FeedbackDialogInjectionModule_ProvideFeedbackRepositoryFactory implements Factory<FeedbackDialogRepository> {
  private final Provider<FeedbackDialogRestInterface> feedbackDialogRestInterfaceProvider;

  public FeedbackDialogInjectionModule_ProvideFeedbackRepositoryFactory(
      Provider<FeedbackDialogRestInterface> feedbackDialogRestInterfaceProvider) {
    this.feedbackDialogRestInterfaceProvider = feedbackDialogRestInterfaceProvider;
  }

  @Override
  public FeedbackDialogRepository get() {
    // The interface is requested only here, so creating this factory does not create the REST
    // interface; each call requests it again.
    return provideFeedbackRepository(feedbackDialogRestInterfaceProvider.get());
  }

  public static FeedbackDialogInjectionModule_ProvideFeedbackRepositoryFactory create(
      Provider<FeedbackDialogRestInterface> feedbackDialogRestInterfaceProvider) {
    return new FeedbackDialogInjectionModule_ProvideFeedbackRepositoryFactory(feedbackDialogRestInterfaceProvider);
  }

  public static FeedbackDialogRepository provideFeedbackRepository(
      FeedbackDialogRestInterface feedbackDialogRestInterface) {
    // The message marks the module method as non-nullable; a null result throws
    // NullPointerException here.
    return Preconditions.checkNotNull(FeedbackDialogInjectionModule.provideFeedbackRepository(feedbackDialogRestInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
