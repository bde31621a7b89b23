/*
 * Creates ConfixAdvertisementStatusSource instances for Dagger from an UpdateUserConfig and a
 * RemoteConfigsRepository. create captures the two providers. Each get() fetches one value from
 * each provider and constructs a new source through newInstance; nothing is cached here.
 */
package com.meltarix.portal.android.mail.premium.advertisementstatus.datasource;

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.android.remoteconfig.UpdateUserConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty metadata: the source is unscoped, and neither constructor argument is qualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfixAdvertisementStatusSource_Factory implements Factory<ConfixAdvertisementStatusSource> {
  private final Provider<UpdateUserConfig> updateUserConfigProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private ConfixAdvertisementStatusSource_Factory(
      Provider<UpdateUserConfig> updateUserConfigProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.updateUserConfigProvider = updateUserConfigProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public ConfixAdvertisementStatusSource get() {
    // The user-config provider is asked before the repository provider, matching the constructor's
    // parameter order.
    return newInstance(updateUserConfigProvider.get(), remoteConfigsRepositoryProvider.get());
  }

  public static ConfixAdvertisementStatusSource_Factory create(
      Provider<UpdateUserConfig> updateUserConfigProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new ConfixAdvertisementStatusSource_Factory(updateUserConfigProvider, remoteConfigsRepositoryProvider);
  }

  /**
   * Also usable without Dagger, for example to pass hand-built collaborators straight to the
   * constructor.
   */
  public static ConfixAdvertisementStatusSource newInstance(
      UpdateUserConfig updateUserConfig,
      RemoteConfigsRepository remoteConfigsRepository) {
    return new ConfixAdvertisementStatusSource(updateUserConfig, remoteConfigsRepository);
  }
}
