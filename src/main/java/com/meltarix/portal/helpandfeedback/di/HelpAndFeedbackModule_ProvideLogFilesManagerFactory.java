/*
 * Supplies a LogFilesManager to Dagger by calling HelpAndFeedbackModule.provideLogFilesManager
 * with the application Context. The context is resolved anew on each get.
 */
package com.meltarix.portal.helpandfeedback.di;

import android.content.Context;

import com.meltarix.portal.util.logging.file.LogFilesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HelpAndFeedbackModule_ProvideLogFilesManagerFactory implements Factory<LogFilesManager> {
  private final HelpAndFeedbackModule module;

  private final Provider<Context> appContextProvider;

  private HelpAndFeedbackModule_ProvideLogFilesManagerFactory(HelpAndFeedbackModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public LogFilesManager get() {
    return provideLogFilesManager(module, appContextProvider.get());
  }

  /**
   * create only stores the module and the provider; no LogFilesManager is built until get is
   * called.
   */
  public static HelpAndFeedbackModule_ProvideLogFilesManagerFactory create(
      HelpAndFeedbackModule module, Provider<Context> appContextProvider) {
    return new HelpAndFeedbackModule_ProvideLogFilesManagerFactory(module, appContextProvider);
  }

  public static LogFilesManager provideLogFilesManager(HelpAndFeedbackModule instance,
      Context appContext) {
    // Throws a NullPointerException if the module method returns null, so a null manager is never
    // handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideLogFilesManager(appContext));
  }
}
