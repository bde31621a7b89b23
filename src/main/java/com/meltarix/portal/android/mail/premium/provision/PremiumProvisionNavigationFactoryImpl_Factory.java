/*
 * Builds PremiumProvisionNavigationFactoryImpl around a remote configs repository obtained from a
 * Dagger provider. get() reads the provider on each call and returns a new instance through
 * newInstance.
 */
package com.meltarix.portal.android.mail.premium.provision;

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PremiumProvisionNavigationFactoryImpl_Factory implements Factory<PremiumProvisionNavigationFactoryImpl> {
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private PremiumProvisionNavigationFactoryImpl_Factory(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public PremiumProvisionNavigationFactoryImpl get() {
    // The repository is fetched when get() runs, not when the factory is created, so a provider
    // that yields a different value each time is followed on every call.
    return newInstance(remoteConfigsRepositoryProvider.get());
  }

  public static PremiumProvisionNavigationFactoryImpl_Factory create(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new PremiumProvisionNavigationFactoryImpl_Factory(remoteConfigsRepositoryProvider);
  }

  public static PremiumProvisionNavigationFactoryImpl newInstance(
      RemoteConfigsRepository remoteConfigsRepository) {
    return new PremiumProvisionNavigationFactoryImpl(remoteConfigsRepository);
  }
}
