/*
 * Injects a NewsDrawerViewModelFactory into a NewsDrawerFragment by writing its viewModelFactory
 * field directly; create wraps the provider, and injectMembers resolves it on each call.
 */
package com.meltarix.portal.news;

import com.meltarix.portal.news.navdrawer.NewsDrawerViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NewsDrawerFragment_MembersInjector implements MembersInjector<NewsDrawerFragment> {
  private final Provider<NewsDrawerViewModelFactory> viewModelFactoryProvider;

  private NewsDrawerFragment_MembersInjector(
      Provider<NewsDrawerViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(NewsDrawerFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<NewsDrawerFragment> create(
      Provider<NewsDrawerViewModelFactory> viewModelFactoryProvider) {
    return new NewsDrawerFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Direct field assignment requires the fragment's field to be non-private and reachable from
   * this package; this static form lets a caller inject a value without a provider.
   */
  public static void injectViewModelFactory(NewsDrawerFragment instance,
      NewsDrawerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
