/*
 * Builds NewsPushAccountManager instances for injection. Each get() call asks the provider for a
 * NewsAccountFilter and constructs a new manager with it, while newInstance lets a caller pass a
 * filter directly.
 */
package com.meltarix.portal.news.preferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewsPushAccountManager_Factory implements Factory<NewsPushAccountManager> {
  private final Provider<NewsAccountFilter> newsAccountFilterProvider;

  private NewsPushAccountManager_Factory(Provider<NewsAccountFilter> newsAccountFilterProvider) {
    this.newsAccountFilterProvider = newsAccountFilterProvider;
  }

  @Override
  public NewsPushAccountManager get() {
    return newInstance(newsAccountFilterProvider.get());
  }

  public static NewsPushAccountManager_Factory create(
      Provider<NewsAccountFilter> newsAccountFilterProvider) {
    return new NewsPushAccountManager_Factory(newsAccountFilterProvider);
  }

  public static NewsPushAccountManager newInstance(NewsAccountFilter newsAccountFilter) {
    return new NewsPushAccountManager(newsAccountFilter);
  }
}
