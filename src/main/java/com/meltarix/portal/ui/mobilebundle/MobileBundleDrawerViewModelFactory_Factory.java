/*
 * Supplies MobileBundleDrawerViewModelFactory objects to Dagger. create wraps providers for the
 * navigation drawer manager and the account avatar repository. Each get resolves both providers
 * and passes the values to newInstance, which calls the constructor with the drawer manager first
 * and the avatar repository second.
 */
package com.meltarix.portal.ui.mobilebundle;

import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MobileBundleDrawerViewModelFactory_Factory implements Factory<MobileBundleDrawerViewModelFactory> {
  private final Provider<NavigationDrawerManager> navigationDrawerManagerProvider;

  private final Provider<AccountAvatarRepository> accountAvatarRepositoryProvider;

  private MobileBundleDrawerViewModelFactory_Factory(
      Provider<NavigationDrawerManager> navigationDrawerManagerProvider,
      Provider<AccountAvatarRepository> accountAvatarRepositoryProvider) {
    this.navigationDrawerManagerProvider = navigationDrawerManagerProvider;
    this.accountAvatarRepositoryProvider = accountAvatarRepositoryProvider;
  }

  @Override
  public MobileBundleDrawerViewModelFactory get() {
    // Dependencies are fetched on each call rather than held, so every get sees whatever each
    // provider returns at that moment.
    return newInstance(navigationDrawerManagerProvider.get(), accountAvatarRepositoryProvider.get());
  }

  public static MobileBundleDrawerViewModelFactory_Factory create(
      Provider<NavigationDrawerManager> navigationDrawerManagerProvider,
      Provider<AccountAvatarRepository> accountAvatarRepositoryProvider) {
    return new MobileBundleDrawerViewModelFactory_Factory(navigationDrawerManagerProvider, accountAvatarRepositoryProvider);
  }

  public static MobileBundleDrawerViewModelFactory newInstance(
      NavigationDrawerManager navigationDrawerManager,
      AccountAvatarRepository accountAvatarRepository) {
    // This method is static, so it can build the view-model factory without a factory instance
    // when both dependencies are already at hand.
    return new MobileBundleDrawerViewModelFactory(navigationDrawerManager, accountAvatarRepository);
  }
}
