/*
 * Supplies TimelineSearchSuggestionsViewModelFactory objects built from five dependencies: the
 * account manager, a suggestions extension, a suggestions history provider, the spotlight manager
 * and a suggestions list cleaner. create captures one provider for each. get() resolves all five
 * and forwards them to newInstance, the only place here where the constructor is called. Because
 * newInstance uses new, each get() yields a distinct factory object, while the dependencies inside
 * it may or may not be shared, depending on their bindings.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsHistoryProvider;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsListCleaner;
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelineSearchSuggestionsViewModelFactory_Factory implements Factory<TimelineSearchSuggestionsViewModelFactory> {
  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<SuggestionsExtension> suggestionsExtensionProvider;

  private final Provider<SuggestionsHistoryProvider> suggestionsHistoryProvider;

  private final Provider<SpotlightManager> spotlightManagerProvider;

  private final Provider<SuggestionsListCleaner> suggestionsListCleanerProvider;

  private TimelineSearchSuggestionsViewModelFactory_Factory(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<SuggestionsExtension> suggestionsExtensionProvider,
      Provider<SuggestionsHistoryProvider> suggestionsHistoryProvider,
      Provider<SpotlightManager> spotlightManagerProvider,
      Provider<SuggestionsListCleaner> suggestionsListCleanerProvider) {
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.suggestionsExtensionProvider = suggestionsExtensionProvider;
    this.suggestionsHistoryProvider = suggestionsHistoryProvider;
    this.spotlightManagerProvider = spotlightManagerProvider;
    this.suggestionsListCleanerProvider = suggestionsListCleanerProvider;
  }

  @Override
  public TimelineSearchSuggestionsViewModelFactory get() {
    // All five providers are resolved in declaration order on every call, with nothing cached
    // here; callers that want one shared factory must keep the result or scope the binding.
    return newInstance(onlineStorageAccountManagerProvider.get(), suggestionsExtensionProvider.get(), suggestionsHistoryProvider.get(), spotlightManagerProvider.get(), suggestionsListCleanerProvider.get());
  }

  public static TimelineSearchSuggestionsViewModelFactory_Factory create(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<SuggestionsExtension> suggestionsExtensionProvider,
      Provider<SuggestionsHistoryProvider> suggestionsHistoryProvider,
      Provider<SpotlightManager> spotlightManagerProvider,
      Provider<SuggestionsListCleaner> suggestionsListCleanerProvider) {
    // Only stores the providers; nothing is resolved until get() runs, so creating this factory is
    // cheap and does not yet touch any dependency.
    return new TimelineSearchSuggestionsViewModelFactory_Factory(onlineStorageAccountManagerProvider, suggestionsExtensionProvider, suggestionsHistoryProvider, spotlightManagerProvider, suggestionsListCleanerProvider);
  }

  public static TimelineSearchSuggestionsViewModelFactory newInstance(
      OnlineStorageAccountManager onlineStorageAccountManager,
      SuggestionsExtension suggestionsExtension, SuggestionsHistoryProvider suggestionsHistoryProvider,
      SpotlightManager spotlightManager, SuggestionsListCleaner suggestionsListCleaner) {
    // Parameter order here and in the constructor call must stay aligned with the constructor's
    // declaration.
    return new TimelineSearchSuggestionsViewModelFactory(onlineStorageAccountManager, suggestionsExtension, suggestionsHistoryProvider, spotlightManager, suggestionsListCleaner);
  }
}
