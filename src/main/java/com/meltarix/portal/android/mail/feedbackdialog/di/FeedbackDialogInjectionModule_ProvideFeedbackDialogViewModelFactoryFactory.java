/*
 * Supplies the feedback dialog view model factory from a module method that takes no arguments.
 * This factory holds no state, so create always returns one shared instance.
 */
package com.meltarix.portal.android.mail.feedbackdialog.di;

import com.meltarix.portal.android.mail.feedbackdialog.ui.FeedbackDialogViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("nullness")
public final class FeedbackDialogInjectionModule_ProvideFeedbackDialogViewModelFactoryFactory implements Factory<FeedbackDialogViewModelFactory> {
  private static final FeedbackDialogInjectionModule_ProvideFeedbackDialogViewModelFactoryFactory INSTANCE = new FeedbackDialogInjectionModule_ProvideFeedbackDialogViewModelFactoryFactory();

  @Override
  public FeedbackDialogViewModelFactory get() {
    // Each get calls the module method again; whether the result is a new object depends on that
    // method.
    return provideFeedbackDialogViewModelFactory();
  }

  public static FeedbackDialogInjectionModule_ProvideFeedbackDialogViewModelFactoryFactory create(
      ) {
    return INSTANCE;
  }

  public static FeedbackDialogViewModelFactory provideFeedbackDialogViewModelFactory() {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(FeedbackDialogInjectionModule.provideFeedbackDialogViewModelFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
