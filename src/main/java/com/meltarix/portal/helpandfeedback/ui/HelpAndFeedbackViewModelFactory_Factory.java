/*
 * Builds HelpAndFeedbackViewModelFactory objects for Dagger from eight dependency providers.
 * create stores the providers. get resolves all eight in constructor order and passes them to
 * newInstance, which invokes the constructor. Nothing is cached here, so every get yields a new
 * factory object and queries each provider again. This includes the providers for
 * FeedbackDataRepository and HelpAndFeedbackConfig, the same types that the repository and config
 * factories above produce.
 */
package com.meltarix.portal.helpandfeedback.ui;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.helpandfeedback.db.FeedbackDataRepository;
import com.meltarix.portal.helpandfeedback.db.HelpAndFeedbackConfig;
import com.meltarix.portal.iap.IAPEntryPointDataCreator;
import com.meltarix.portal.ui.compose.FeedbackBuilder;
import com.meltarix.portal.util.logging.file.LogFilesManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HelpAndFeedbackViewModelFactory_Factory implements Factory<HelpAndFeedbackViewModelFactory> {
  private final Provider<LogFilesManager> logFilesManagerProvider;

  private final Provider<FeedbackDataRepository> feedbackDataRepositoryProvider;

  private final Provider<FeedbackBuilder> feedbackBuilderProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<HelpAndFeedbackConfig> helpAndFeedbackConfigProvider;

  private final Provider<AnaGeneralResolver> anaGeneralResolverProvider;

  private final Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider;

  /**
   * Private, so create is the only entry point. The eight providers are kept unresolved until get
   * is called.
   */
  private HelpAndFeedbackViewModelFactory_Factory(Provider<LogFilesManager> logFilesManagerProvider,
      Provider<FeedbackDataRepository> feedbackDataRepositoryProvider,
      Provider<FeedbackBuilder> feedbackBuilderProvider, Provider<Tracker> trackerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<HelpAndFeedbackConfig> helpAndFeedbackConfigProvider,
      Provider<AnaGeneralResolver> anaGeneralResolverProvider,
      Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider) {
    this.logFilesManagerProvider = logFilesManagerProvider;
    this.feedbackDataRepositoryProvider = feedbackDataRepositoryProvider;
    this.feedbackBuilderProvider = feedbackBuilderProvider;
    this.trackerProvider = trackerProvider;
    this.preferencesProvider = preferencesProvider;
    this.helpAndFeedbackConfigProvider = helpAndFeedbackConfigProvider;
    this.anaGeneralResolverProvider = anaGeneralResolverProvider;
    this.iapEntryPointDataCreatorProvider = iapEntryPointDataCreatorProvider;
  }

  @Override
  public HelpAndFeedbackViewModelFactory get() {
    // Arguments are evaluated left to right. If any provider throws, no view model factory is
    // created and the providers later in the list are not queried.
    return newInstance(logFilesManagerProvider.get(), feedbackDataRepositoryProvider.get(), feedbackBuilderProvider.get(), trackerProvider.get(), preferencesProvider.get(), helpAndFeedbackConfigProvider.get(), anaGeneralResolverProvider.get(), iapEntryPointDataCreatorProvider.get());
  }

  /**
   * The providers are taken as they are, with no resolution or checks. A provider that fails
   * therefore shows up only when get runs, not when the factory is created.
   */
  public static HelpAndFeedbackViewModelFactory_Factory create(
      Provider<LogFilesManager> logFilesManagerProvider,
      Provider<FeedbackDataRepository> feedbackDataRepositoryProvider,
      Provider<FeedbackBuilder> feedbackBuilderProvider, Provider<Tracker> trackerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<HelpAndFeedbackConfig> helpAndFeedbackConfigProvider,
      Provider<AnaGeneralResolver> anaGeneralResolverProvider,
      Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider) {
    return new HelpAndFeedbackViewModelFactory_Factory(logFilesManagerProvider, feedbackDataRepositoryProvider, feedbackBuilderProvider, trackerProvider, preferencesProvider, helpAndFeedbackConfigProvider, anaGeneralResolverProvider, iapEntryPointDataCreatorProvider);
  }

  /**
   * Lets code that already holds the eight dependencies build the view model factory directly.
   * Values pass through unchecked. The parameter order mirrors the HelpAndFeedbackViewModelFactory
   * constructor, so both must change together if that constructor changes.
   */
  public static HelpAndFeedbackViewModelFactory newInstance(LogFilesManager logFilesManager,
      FeedbackDataRepository feedbackDataRepository, FeedbackBuilder feedbackBuilder,
      Tracker tracker, Preferences preferences, HelpAndFeedbackConfig helpAndFeedbackConfig,
      AnaGeneralResolver anaGeneralResolver, IAPEntryPointDataCreator iapEntryPointDataCreator) {
    return new HelpAndFeedbackViewModelFactory(logFilesManager, feedbackDataRepository, feedbackBuilder, tracker, preferences, helpAndFeedbackConfig, anaGeneralResolver, iapEntryPointDataCreator);
  }
}
