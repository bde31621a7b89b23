/*
 * Dagger factory that builds a SearchRepository from an OnlineStorageAccountManager and a
 * DailyAggregationResponseConverter, each obtained through a Provider at the moment get is called.
 */
package com.meltarix.portal.android.onlinestorage.search;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchRepository_Factory implements Factory<SearchRepository> {
  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<DailyAggregationResponseConverter>
      dailyAggregationResponseConverterProvider;

  /**
   * Reachable only through create, which simply wraps the two providers.
   */
  private SearchRepository_Factory(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<DailyAggregationResponseConverter> dailyAggregationResponseConverterProvider) {
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.dailyAggregationResponseConverterProvider = dailyAggregationResponseConverterProvider;
  }

  @Override
  public SearchRepository get() {
    // Each get resolves both providers in parameter order and constructs a fresh repository, so
    // two calls never return the same object.
    return newInstance(
        onlineStorageAccountManagerProvider.get(),
        dailyAggregationResponseConverterProvider.get());
  }

  public static SearchRepository_Factory create(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<DailyAggregationResponseConverter> dailyAggregationResponseConverterProvider) {
    return new SearchRepository_Factory(
        onlineStorageAccountManagerProvider, dailyAggregationResponseConverterProvider);
  }

  /**
   * Static entry point for building a repository from already-resolved dependencies without going
   * through providers.
   */
  public static SearchRepository newInstance(
      OnlineStorageAccountManager onlineStorageAccountManager,
      DailyAggregationResponseConverter dailyAggregationResponseConverter) {
    return new SearchRepository(onlineStorageAccountManager, dailyAggregationResponseConverter);
  }
}
