/*
 * Builds NewsAccessTokenProvider objects from two dependency providers. create wraps the
 * providers, and each get call pulls a value from each one and passes the pair to newInstance.
 * Nothing is cached here, so every get builds a new provider object.
 */
package com.meltarix.portal.news.model;

import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.news.preferences.NewsAccountFilter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewsAccessTokenProvider_Factory implements Factory<NewsAccessTokenProvider> {
  private final Provider<NewsAccountFilter> newsAccountFilterProvider;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private NewsAccessTokenProvider_Factory(Provider<NewsAccountFilter> newsAccountFilterProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    this.newsAccountFilterProvider = newsAccountFilterProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  @Override
  public NewsAccessTokenProvider get() {
    // The filter is read before the communicator provider, matching the constructor's argument
    // order.
    return newInstance(
        newsAccountFilterProvider.get(), mailCommunicatorProvider.get());
  }

  public static NewsAccessTokenProvider_Factory create(
      Provider<NewsAccountFilter> newsAccountFilterProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new NewsAccessTokenProvider_Factory(newsAccountFilterProvider, mailCommunicatorProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the object without going through
   * providers.
   */
  public static NewsAccessTokenProvider newInstance(NewsAccountFilter newsAccountFilter,
      MailCommunicatorProvider mailCommunicatorProvider) {
    return new NewsAccessTokenProvider(newsAccountFilter, mailCommunicatorProvider);
  }
}
