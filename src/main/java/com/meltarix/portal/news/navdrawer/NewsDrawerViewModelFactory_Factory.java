/*
 * Builds NewsDrawerViewModelFactory objects from a navigation drawer manager provider and an
 * account avatar repository provider. create wraps the two providers; get pulls one value from
 * each and passes them to newInstance, which calls the constructor. Each get call returns a new
 * object, since nothing is stored here.
 */
package com.meltarix.portal.news.navdrawer;

import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewsDrawerViewModelFactory_Factory
    implements Factory<NewsDrawerViewModelFactory> {
  private final Provider<NavigationDrawerManager> navigationDrawerManagerProvider;

  private final Provider<AccountAvatarRepository> accountAvatarRepositoryProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private NewsDrawerViewModelFactory_Factory(
      Provider<NavigationDrawerManager> navigationDrawerManagerProvider,
      Provider<AccountAvatarRepository> accountAvatarRepositoryProvider) {
    this.navigationDrawerManagerProvider = navigationDrawerManagerProvider;
    this.accountAvatarRepositoryProvider = accountAvatarRepositoryProvider;
  }

  @Override
  public NewsDrawerViewModelFactory get() {
    // The drawer manager is pulled before the avatar repository, matching the constructor's
    // argument order.
    return newInstance(
        navigationDrawerManagerProvider.get(), accountAvatarRepositoryProvider.get());
  }

  public static NewsDrawerViewModelFactory_Factory create(
      Provider<NavigationDrawerManager> navigationDrawerManagerProvider,
      Provider<AccountAvatarRepository> accountAvatarRepositoryProvider) {
    return new NewsDrawerViewModelFactory_Factory(
        navigationDrawerManagerProvider, accountAvatarRepositoryProvider);
  }

  /**
   * Builds the factory from dependencies the caller already holds, without any providers.
   */
  public static NewsDrawerViewModelFactory newInstance(
      NavigationDrawerManager navigationDrawerManager,
      AccountAvatarRepository accountAvatarRepository) {
    return new NewsDrawerViewModelFactory(navigationDrawerManager, accountAvatarRepository);
  }
}
