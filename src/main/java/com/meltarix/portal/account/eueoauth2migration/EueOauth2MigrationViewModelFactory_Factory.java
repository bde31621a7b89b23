/*
 * Builds EueOauth2MigrationViewModelFactory objects for Dagger from three dependencies: a legacy
 * account cleanup use case, a CrashManager and a background CoroutineDispatcher. create stores the
 * three providers, and get resolves each one and passes the values to newInstance. newInstance is
 * the only place the constructor is called, so a change to the constructor's parameters needs
 * matching changes in the fields, create, get and newInstance.
 */
package com.meltarix.portal.account.eueoauth2migration;

import com.meltarix.portal.account.EueLegacyAccountCleanupUseCase;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class EueOauth2MigrationViewModelFactory_Factory implements Factory<EueOauth2MigrationViewModelFactory> {
  private final Provider<EueLegacyAccountCleanupUseCase> eueLegacyAccountCleanupUseCaseProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private EueOauth2MigrationViewModelFactory_Factory(
      Provider<EueLegacyAccountCleanupUseCase> eueLegacyAccountCleanupUseCaseProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.eueLegacyAccountCleanupUseCaseProvider = eueLegacyAccountCleanupUseCaseProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public EueOauth2MigrationViewModelFactory get() {
    // Each call resolves all three providers in constructor order and builds a new factory, with
    // nothing cached in this class.
    return newInstance(eueLegacyAccountCleanupUseCaseProvider.get(), crashManagerProvider.get(), backgroundDispatcherProvider.get());
  }

  public static EueOauth2MigrationViewModelFactory_Factory create(
      Provider<EueLegacyAccountCleanupUseCase> eueLegacyAccountCleanupUseCaseProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new EueOauth2MigrationViewModelFactory_Factory(eueLegacyAccountCleanupUseCaseProvider, crashManagerProvider, backgroundDispatcherProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can construct the factory without
   * any providers.
   */
  public static EueOauth2MigrationViewModelFactory newInstance(
      EueLegacyAccountCleanupUseCase eueLegacyAccountCleanupUseCase, CrashManager crashManager,
      CoroutineDispatcher backgroundDispatcher) {
    return new EueOauth2MigrationViewModelFactory(eueLegacyAccountCleanupUseCase, crashManager, backgroundDispatcher);
  }
}
