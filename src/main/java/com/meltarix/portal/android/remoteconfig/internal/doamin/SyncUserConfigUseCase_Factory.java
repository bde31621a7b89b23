/*
 * Supplies SyncUserConfigUseCase instances to Dagger from a single remote configs repository
 * provider. Each get reads the provider again and constructs a fresh use case through newInstance,
 * so whether instances share a repository depends on how that provider is scoped.
 */
package com.meltarix.portal.android.remoteconfig.internal.doamin;

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncUserConfigUseCase_Factory implements Factory<SyncUserConfigUseCase> {
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private SyncUserConfigUseCase_Factory(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public SyncUserConfigUseCase get() {
    return newInstance(remoteConfigsRepositoryProvider.get());
  }

  /**
   * The constructor is private, so create is the only way to obtain this factory.
   */
  public static SyncUserConfigUseCase_Factory create(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new SyncUserConfigUseCase_Factory(remoteConfigsRepositoryProvider);
  }

  public static SyncUserConfigUseCase newInstance(RemoteConfigsRepository remoteConfigsRepository) {
    return new SyncUserConfigUseCase(remoteConfigsRepository);
  }
}
