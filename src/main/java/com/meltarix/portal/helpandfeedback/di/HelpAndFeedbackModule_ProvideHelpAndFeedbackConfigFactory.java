/*
 * Supplies a HelpAndFeedbackConfig to Dagger by delegating to
 * HelpAndFeedbackModule.provideHelpAndFeedbackConfig with the application Context. get resolves
 * the context provider and calls the static helper, which rejects a null result.
 */
package com.meltarix.portal.helpandfeedback.di;

import android.content.Context;

import com.meltarix.portal.helpandfeedback.db.HelpAndFeedbackConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HelpAndFeedbackModule_ProvideHelpAndFeedbackConfigFactory implements Factory<HelpAndFeedbackConfig> {
  private final HelpAndFeedbackModule module;

  private final Provider<Context> appContextProvider;

  private HelpAndFeedbackModule_ProvideHelpAndFeedbackConfigFactory(
      HelpAndFeedbackModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public HelpAndFeedbackConfig get() {
    // The context is fetched and the module method runs on every call, so any caching lies in the
    // module or in a wrapper around this factory.
    return provideHelpAndFeedbackConfig(module, appContextProvider.get());
  }

  public static HelpAndFeedbackModule_ProvideHelpAndFeedbackConfigFactory create(
      HelpAndFeedbackModule module, Provider<Context> appContextProvider) {
    return new HelpAndFeedbackModule_ProvideHelpAndFeedbackConfigFactory(module, appContextProvider);
  }

  public static HelpAndFeedbackConfig provideHelpAndFeedbackConfig(
      HelpAndFeedbackModule instance, Context appContext) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive a null config.
    return Preconditions.checkNotNullFromProvides(instance.provideHelpAndFeedbackConfig(appContext));
  }
}
