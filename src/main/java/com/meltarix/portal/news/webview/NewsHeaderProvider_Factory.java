/*
 * Dagger factory for NewsHeaderProvider: each get call takes a NewsAccountFilter from its provider
 * and builds a new NewsHeaderProvider with it, while newInstance builds one from a filter the
 * caller already has.
 */
package com.meltarix.portal.news.webview;

import com.meltarix.portal.news.preferences.NewsAccountFilter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewsHeaderProvider_Factory implements Factory<NewsHeaderProvider> {
  private final Provider<NewsAccountFilter> newsAccountFilterProvider;

  private NewsHeaderProvider_Factory(Provider<NewsAccountFilter> newsAccountFilterProvider) {
    this.newsAccountFilterProvider = newsAccountFilterProvider;
  }

  @Override
  public NewsHeaderProvider get() {
    // No caching here, so two get calls return two separate providers.
    return newInstance(newsAccountFilterProvider.get());
  }

  public static NewsHeaderProvider_Factory create(
      Provider<NewsAccountFilter> newsAccountFilterProvider) {
    return new NewsHeaderProvider_Factory(newsAccountFilterProvider);
  }

  public static NewsHeaderProvider newInstance(NewsAccountFilter newsAccountFilter) {
    return new NewsHeaderProvider(newsAccountFilter);
  }
}
