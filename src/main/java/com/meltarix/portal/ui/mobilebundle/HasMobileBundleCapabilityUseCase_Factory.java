/*
 * Builds HasMobileBundleCapabilityUseCase objects for Dagger from three dependencies: the remote
 * configs repository, the entry point manager and the account manager. A caller obtains the
 * factory through create, which stores one provider per dependency. Each get call then pulls one
 * value from every provider and hands them to newInstance, which calls the constructor in that
 * fixed order.
 */
package com.meltarix.portal.ui.mobilebundle;

import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HasMobileBundleCapabilityUseCase_Factory implements Factory<HasMobileBundleCapabilityUseCase> {
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<EntryPointManager> entryPointManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private HasMobileBundleCapabilityUseCase_Factory(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<EntryPointManager> entryPointManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.entryPointManagerProvider = entryPointManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public HasMobileBundleCapabilityUseCase get() {
    // The providers are read on every get call rather than once at construction, so whether
    // repeated calls share dependencies depends on how each provider is bound.
    return newInstance(remoteConfigsRepositoryProvider.get(), entryPointManagerProvider.get(), accountManagerProvider.get());
  }

  public static HasMobileBundleCapabilityUseCase_Factory create(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<EntryPointManager> entryPointManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new HasMobileBundleCapabilityUseCase_Factory(remoteConfigsRepositoryProvider, entryPointManagerProvider, accountManagerProvider);
  }

  public static HasMobileBundleCapabilityUseCase newInstance(
      RemoteConfigsRepository remoteConfigsRepository, EntryPointManager entryPointManager,
      AccountManager accountManager) {
    // Because newInstance is static and takes plain values, callers that already hold all three
    // dependencies can build the use case without any providers; the argument order must match the
    // constructor.
    return new HasMobileBundleCapabilityUseCase(remoteConfigsRepository, entryPointManager, accountManager);
  }
}
