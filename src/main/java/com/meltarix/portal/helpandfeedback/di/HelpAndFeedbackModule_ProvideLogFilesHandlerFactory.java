/*
 * Supplies a LogFilesHandler to Dagger by calling HelpAndFeedbackModule.provideLogFilesHandler
 * with a CrashManager, a LogFilesManager and a HelpAndFeedbackConfig. The module instance is fixed
 * when create runs, while the three dependencies are looked up again on each get. The static
 * helper turns a null result into an exception, so a null handler never reaches the graph.
 */
package com.meltarix.portal.helpandfeedback.di;

import com.meltarix.portal.helpandfeedback.db.HelpAndFeedbackConfig;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.util.logging.file.LogFilesHandler;
import com.meltarix.portal.util.logging.file.LogFilesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HelpAndFeedbackModule_ProvideLogFilesHandlerFactory implements Factory<LogFilesHandler> {
  private final HelpAndFeedbackModule module;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<LogFilesManager> logFilesManagerProvider;

  private final Provider<HelpAndFeedbackConfig> helpAndFeedbackConfigProvider;

  /**
   * Only stores the module and the three providers. Nothing is resolved here, so building the
   * factory cannot fail because of a dependency.
   */
  private HelpAndFeedbackModule_ProvideLogFilesHandlerFactory(HelpAndFeedbackModule module,
      Provider<CrashManager> crashManagerProvider,
      Provider<LogFilesManager> logFilesManagerProvider,
      Provider<HelpAndFeedbackConfig> helpAndFeedbackConfigProvider) {
    this.module = module;
    this.crashManagerProvider = crashManagerProvider;
    this.logFilesManagerProvider = logFilesManagerProvider;
    this.helpAndFeedbackConfigProvider = helpAndFeedbackConfigProvider;
  }

  @Override
  public LogFilesHandler get() {
    // The providers are queried in argument order: crash manager, log files manager, then config.
    // An exception in an earlier provider skips the later ones and the module call.
    return provideLogFilesHandler(module, crashManagerProvider.get(), logFilesManagerProvider.get(), helpAndFeedbackConfigProvider.get());
  }

  public static HelpAndFeedbackModule_ProvideLogFilesHandlerFactory create(
      HelpAndFeedbackModule module, Provider<CrashManager> crashManagerProvider,
      Provider<LogFilesManager> logFilesManagerProvider,
      Provider<HelpAndFeedbackConfig> helpAndFeedbackConfigProvider) {
    return new HelpAndFeedbackModule_ProvideLogFilesHandlerFactory(module, crashManagerProvider, logFilesManagerProvider, helpAndFeedbackConfigProvider);
  }

  public static LogFilesHandler provideLogFilesHandler(HelpAndFeedbackModule instance,
      CrashManager crashManager, LogFilesManager logFilesManager,
      HelpAndFeedbackConfig helpAndFeedbackConfig) {
    // checkNotNullFromProvides throws a NullPointerException if provideLogFilesHandler returns
    // null, rather than letting null be handed to whoever asked for the handler.
    return Preconditions.checkNotNullFromProvides(instance.provideLogFilesHandler(crashManager, logFilesManager, helpAndFeedbackConfig));
  }
}
