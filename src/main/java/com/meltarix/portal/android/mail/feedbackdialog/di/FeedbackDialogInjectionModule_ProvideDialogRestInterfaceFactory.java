/*
 * Supplies the dialog REST interface by passing the module adapter to
 * FeedbackDialogInjectionModule.provideDialogRestInterface. The instance form waits until get to
 * resolve the adapter from its provider. The static form takes an adapter directly. Both refuse a
 * null result.
 */
package com.meltarix.portal.android.mail.feedbackdialog.di;

import com.meltarix.portal.android.mail.feedbackdialog.data.FeedbackDialogRestInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackDialogInjectionModule_ProvideDialogRestInterfaceFactory implements Factory<FeedbackDialogRestInterface> {
  private final Provider<FeedbackDialogModule.FeedbackDialogModuleAdapter> feedbackDialogModuleAdapterProvider;

  public FeedbackDialogInjectionModule_ProvideDialogRestInterfaceFactory(
      Provider<FeedbackDialogModule.FeedbackDialogModuleAdapter> feedbackDialogModuleAdapterProvider) {
    this.feedbackDialogModuleAdapterProvider = feedbackDialogModuleAdapterProvider;
  }

  @Override
  public FeedbackDialogRestInterface get() {
    // No caching happens here: each get resolves the adapter and calls the module method anew, so
    // sharing depends on a wrapper such as DoubleCheck.
    return provideDialogRestInterface(feedbackDialogModuleAdapterProvider.get());
  }

  public static FeedbackDialogInjectionModule_ProvideDialogRestInterfaceFactory create(
      Provider<FeedbackDialogModule.FeedbackDialogModuleAdapter> feedbackDialogModuleAdapterProvider) {
    return new FeedbackDialogInjectionModule_ProvideDialogRestInterfaceFactory(feedbackDialogModuleAdapterProvider);
  }

  public static FeedbackDialogRestInterface provideDialogRestInterface(
      FeedbackDialogModule.FeedbackDialogModuleAdapter feedbackDialogModuleAdapter) {
    // A null from the module method becomes a NullPointerException with this message instead of
    // reaching the consumer.
    return Preconditions.checkNotNull(FeedbackDialogInjectionModule.provideDialogRestInterface(feedbackDialogModuleAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
