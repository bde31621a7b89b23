/*
 * Builds TimelineSearchViewModel for Dagger from fifteen providers, one per constructor argument.
 * create stores the providers in a new factory. Each get() then asks every provider for a value,
 * in constructor order, and passes the results to newInstance, which calls the view model
 * constructor. newInstance can also be called directly with values already at hand. The fields are
 * final and set once, so the factory holds no state beyond its providers.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.util.TimeProvider;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository;
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository;
import com.meltarix.portal.android.onlinestorage.search.timeline.SuggestionsExtension;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineMemoryDataSource;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsHistoryProvider;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsListCleaner;
import com.meltarix.portal.android.onlinestorage.search.timeline.tracking.TimelineAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.tracking.CloudAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.coroutines.CoroutineContext;

/**
 * The qualifier listed here is the Dispatcher qualifier, which tells apart the two
 * CoroutineContext dependencies. Nothing is cached in this class: every get() ends in a new
 * TimelineSearchViewModel.
 */
@ScopeMetadata
@QualifierMetadata({
    "com.meltarix.portal.android.lib.di.async.Dispatcher"
})
@DaggerGenerated
public final class TimelineSearchViewModel_Factory implements Factory<TimelineSearchViewModel> {
  // Providers are kept unresolved, so building the factory obtains no dependency. Each one is
  // requested only when get() runs, and again on every later get().
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<TimelineMemoryDataSource> timelineDataSourceProvider;

  private final Provider<SuggestionsExtension> suggestionsExtensionProvider;

  // Holds a Provider of SuggestionsHistoryProvider. get() calls it once per view model and passes
  // the resulting history provider on.
  private final Provider<SuggestionsHistoryProvider> historyProvider;

  private final Provider<SuggestionsListCleaner> suggestionsCleanerProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<TransferHelper> transferHelperProvider;

  private final Provider<TimelineAnalyticsHelper> analyticsHelperProvider;

  private final Provider<CloudAnalyticsHelper> cloudAnalyticsHelperProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  // Holds a Provider of TimeProvider. The view model receives its get() result, not the provider
  // itself.
  private final Provider<TimeProvider> timeProvider;

  // This field and mainContextProvider share one type, so only their position in create separates
  // them. Swapping the two arguments still compiles but gives the view model its contexts the
  // wrong way round.
  private final Provider<CoroutineContext> ioContextProvider;

  private final Provider<CoroutineContext> mainContextProvider;

  // Private, so instances come only through create, which passes its arguments straight through.
  private TimelineSearchViewModel_Factory(Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<TimelineMemoryDataSource> timelineDataSourceProvider,
      Provider<SuggestionsExtension> suggestionsExtensionProvider,
      Provider<SuggestionsHistoryProvider> historyProvider,
      Provider<SuggestionsListCleaner> suggestionsCleanerProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<TransferHelper> transferHelperProvider,
      Provider<TimelineAnalyticsHelper> analyticsHelperProvider,
      Provider<CloudAnalyticsHelper> cloudAnalyticsHelperProvider, Provider<HostApi> hostApiProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider, Provider<TimeProvider> timeProvider,
      Provider<CoroutineContext> ioContextProvider, Provider<CoroutineContext> mainContextProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.timelineDataSourceProvider = timelineDataSourceProvider;
    this.suggestionsExtensionProvider = suggestionsExtensionProvider;
    this.historyProvider = historyProvider;
    this.suggestionsCleanerProvider = suggestionsCleanerProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.transferHelperProvider = transferHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.cloudAnalyticsHelperProvider = cloudAnalyticsHelperProvider;
    this.hostApiProvider = hostApiProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.timeProvider = timeProvider;
    this.ioContextProvider = ioContextProvider;
    this.mainContextProvider = mainContextProvider;
  }

  // Each call asks all fifteen providers for a value and builds a new view model from them.
  // Whether a provider returns a shared or a fresh instance depends on its binding.
  @Override
  public TimelineSearchViewModel get() {
    // The argument order mirrors the TimelineSearchViewModel constructor. A dependency added there
    // must also be added to the fields, the constructor, create, this call and newInstance, in the
    // same position.
    return newInstance(accountManagerProvider.get(), timelineDataSourceProvider.get(), suggestionsExtensionProvider.get(), historyProvider.get(), suggestionsCleanerProvider.get(), userInfoRepositoryProvider.get(), resourceRepositoryProvider.get(), transferHelperProvider.get(), analyticsHelperProvider.get(), cloudAnalyticsHelperProvider.get(), hostApiProvider.get(), developerPreferencesProvider.get(), timeProvider.get(), ioContextProvider.get(), mainContextProvider.get());
  }

  // Entry point for obtaining the factory. It keeps the providers without calling any of them.
  public static TimelineSearchViewModel_Factory create(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<TimelineMemoryDataSource> timelineDataSourceProvider,
      Provider<SuggestionsExtension> suggestionsExtensionProvider,
      Provider<SuggestionsHistoryProvider> historyProvider,
      Provider<SuggestionsListCleaner> suggestionsCleanerProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<TransferHelper> transferHelperProvider,
      Provider<TimelineAnalyticsHelper> analyticsHelperProvider,
      Provider<CloudAnalyticsHelper> cloudAnalyticsHelperProvider, Provider<HostApi> hostApiProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider, Provider<TimeProvider> timeProvider,
      Provider<CoroutineContext> ioContextProvider, Provider<CoroutineContext> mainContextProvider) {
    return new TimelineSearchViewModel_Factory(accountManagerProvider, timelineDataSourceProvider, suggestionsExtensionProvider, historyProvider, suggestionsCleanerProvider, userInfoRepositoryProvider, resourceRepositoryProvider, transferHelperProvider, analyticsHelperProvider, cloudAnalyticsHelperProvider, hostApiProvider, developerPreferencesProvider, timeProvider, ioContextProvider, mainContextProvider);
  }

  // Builds the view model from ready values without touching any provider, for callers that
  // already hold the dependencies.
  public static TimelineSearchViewModel newInstance(OnlineStorageAccountManager accountManager,
      TimelineMemoryDataSource timelineDataSource, SuggestionsExtension suggestionsExtension,
      SuggestionsHistoryProvider historyProvider, SuggestionsListCleaner suggestionsCleaner,
      UserInfoRepository userInfoRepository, ResourceRepository resourceRepository,
      TransferHelper transferHelper, TimelineAnalyticsHelper analyticsHelper,
      CloudAnalyticsHelper cloudAnalyticsHelper, HostApi hostApi,
      DeveloperPreferences developerPreferences, TimeProvider timeProvider,
      CoroutineContext ioContext, CoroutineContext mainContext) {
    // Hands the arguments on in the order received, with ioContext before mainContext, matching
    // the constructor.
    return new TimelineSearchViewModel(accountManager, timelineDataSource, suggestionsExtension, historyProvider, suggestionsCleaner, userInfoRepository, resourceRepository, transferHelper, analyticsHelper, cloudAnalyticsHelper, hostApi, developerPreferences, timeProvider, ioContext, mainContext);
  }
}
