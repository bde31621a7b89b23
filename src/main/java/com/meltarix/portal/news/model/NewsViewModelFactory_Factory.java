/*
 * Builds NewsViewModelFactory objects from providers of its three dependencies. create wraps the
 * providers; each get call pulls one value from each provider and hands them to newInstance, which
 * calls the constructor. No built factory is kept, so two get calls return two distinct objects.
 */
package com.meltarix.portal.news.model;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.news.webview.NewsHeaderProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewsViewModelFactory_Factory implements Factory<NewsViewModelFactory> {
  private final Provider<NewsAccessTokenProvider> newsAccessTokenProvider;

  private final Provider<NewsHeaderProvider> newsHeaderProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private NewsViewModelFactory_Factory(
      Provider<NewsAccessTokenProvider> newsAccessTokenProvider,
      Provider<NewsHeaderProvider> newsHeaderProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    this.newsAccessTokenProvider = newsAccessTokenProvider;
    this.newsHeaderProvider = newsHeaderProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
  }

  @Override
  public NewsViewModelFactory get() {
    // The values are pulled in constructor order: token provider, header provider, then time
    // retriever.
    return newInstance(
        newsAccessTokenProvider.get(), newsHeaderProvider.get(), timeRetrieverProvider.get());
  }

  public static NewsViewModelFactory_Factory create(
      Provider<NewsAccessTokenProvider> newsAccessTokenProvider,
      Provider<NewsHeaderProvider> newsHeaderProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    return new NewsViewModelFactory_Factory(
        newsAccessTokenProvider, newsHeaderProvider, timeRetrieverProvider);
  }

  /**
   * Builds the factory directly from dependencies the caller already holds, without any providers.
   */
  public static NewsViewModelFactory newInstance(
      NewsAccessTokenProvider newsAccessTokenProvider,
      NewsHeaderProvider newsHeaderProvider,
      TimeRetriever timeRetriever) {
    return new NewsViewModelFactory(newsAccessTokenProvider, newsHeaderProvider, timeRetriever);
  }
}
