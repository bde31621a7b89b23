/*
 * Builds SyncAllConfigurationsUseCaseImpl objects for Dagger from two providers, one for the
 * account manager and one for the remote configs repository. create stores the providers once.
 * Each get call then asks both providers for a value and passes them through newInstance. Nothing
 * is cached here, so every get returns a new use case.
 */
package com.meltarix.portal.android.remoteconfig.internal.doamin;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncAllConfigurationsUseCaseImpl_Factory implements Factory<SyncAllConfigurationsUseCaseImpl> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private SyncAllConfigurationsUseCaseImpl_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public SyncAllConfigurationsUseCaseImpl get() {
    return newInstance(accountManagerProvider.get(), remoteConfigsRepositoryProvider.get());
  }

  public static SyncAllConfigurationsUseCaseImpl_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new SyncAllConfigurationsUseCaseImpl_Factory(accountManagerProvider, remoteConfigsRepositoryProvider);
  }

  /**
   * Static, so code that already holds both dependencies can build the use case without a factory
   * object; the argument order follows the constructor.
   */
  public static SyncAllConfigurationsUseCaseImpl newInstance(AccountManager accountManager,
      RemoteConfigsRepository remoteConfigsRepository) {
    return new SyncAllConfigurationsUseCaseImpl(accountManager, remoteConfigsRepository);
  }
}
