/*
 * Builds TimberFileTree objects for Dagger from a LogFilesHandler and a HelpAndFeedbackConfig. The
 * factory keeps providers rather than values, so both dependencies are fetched anew at each get
 * call and passed to newInstance, which callers can also use directly with ready objects.
 */
package com.meltarix.portal.util.logging.file;

import com.meltarix.portal.helpandfeedback.db.HelpAndFeedbackConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is recorded only as metadata here; get itself keeps no instance and builds a
 * new tree each time it runs.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimberFileTree_Factory implements Factory<TimberFileTree> {
  private final Provider<LogFilesHandler> logFilesHandlerProvider;

  private final Provider<HelpAndFeedbackConfig> helpAndFeedbackConfigProvider;

  private TimberFileTree_Factory(Provider<LogFilesHandler> logFilesHandlerProvider,
      Provider<HelpAndFeedbackConfig> helpAndFeedbackConfigProvider) {
    this.logFilesHandlerProvider = logFilesHandlerProvider;
    this.helpAndFeedbackConfigProvider = helpAndFeedbackConfigProvider;
  }

  @Override
  public TimberFileTree get() {
    // Arguments are fetched in constructor order, handler first, then config.
    return newInstance(logFilesHandlerProvider.get(), helpAndFeedbackConfigProvider.get());
  }

  public static TimberFileTree_Factory create(Provider<LogFilesHandler> logFilesHandlerProvider,
      Provider<HelpAndFeedbackConfig> helpAndFeedbackConfigProvider) {
    return new TimberFileTree_Factory(logFilesHandlerProvider, helpAndFeedbackConfigProvider);
  }

  public static TimberFileTree newInstance(LogFilesHandler logFilesHandler,
      HelpAndFeedbackConfig helpAndFeedbackConfig) {
    return new TimberFileTree(logFilesHandler, helpAndFeedbackConfig);
  }
}
