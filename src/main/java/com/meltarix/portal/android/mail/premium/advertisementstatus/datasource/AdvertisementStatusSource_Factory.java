/*
 * Supplies AdvertisementStatusSource objects from an UpdateUserConfig provider and a
 * RemoteConfigsRepository provider. Each get() resolves both providers and calls the constructor
 * through newInstance, so every call makes a new source. The component below feeds it
 * InstanceFactory providers, which return the objects given to the component's factory, so every
 * source built there shares those two dependencies.
 */
package com.meltarix.portal.android.mail.premium.advertisementstatus.datasource;

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.android.remoteconfig.UpdateUserConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdvertisementStatusSource_Factory implements Factory<AdvertisementStatusSource> {
  private final Provider<UpdateUserConfig> updateUserConfigProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private AdvertisementStatusSource_Factory(Provider<UpdateUserConfig> updateUserConfigProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.updateUserConfigProvider = updateUserConfigProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public AdvertisementStatusSource get() {
    // Resolution follows the constructor's parameter order: the user config first, then the
    // repository.
    return newInstance(updateUserConfigProvider.get(), remoteConfigsRepositoryProvider.get());
  }

  public static AdvertisementStatusSource_Factory create(
      Provider<UpdateUserConfig> updateUserConfigProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new AdvertisementStatusSource_Factory(updateUserConfigProvider, remoteConfigsRepositoryProvider);
  }

  public static AdvertisementStatusSource newInstance(UpdateUserConfig updateUserConfig,
      RemoteConfigsRepository remoteConfigsRepository) {
    return new AdvertisementStatusSource(updateUserConfig, remoteConfigsRepository);
  }
}
