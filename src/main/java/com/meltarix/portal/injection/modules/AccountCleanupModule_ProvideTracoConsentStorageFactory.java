/*
 * Builds an AccountDataHolder from a TracoUserConsentStorage through an AccountCleanupModule.
 * create stores the module and a provider for the storage. Each get first takes a storage instance
 * from that provider, then passes it to the module's method. This class caches nothing, so sharing
 * depends on the provider and the module.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.contracts.AccountDataHolder;
import com.meltarix.portal.consents.TracoUserConsentStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AccountCleanupModule_ProvideTracoConsentStorageFactory implements Factory<AccountDataHolder> {
  private final AccountCleanupModule module;

  private final Provider<TracoUserConsentStorage> tracoUserConsentStorageProvider;

  private AccountCleanupModule_ProvideTracoConsentStorageFactory(AccountCleanupModule module,
      Provider<TracoUserConsentStorage> tracoUserConsentStorageProvider) {
    this.module = module;
    this.tracoUserConsentStorageProvider = tracoUserConsentStorageProvider;
  }

  @Override
  public AccountDataHolder get() {
    // The storage is resolved at every get before the module runs, so a provider failure ends the
    // call before the module is reached.
    return provideTracoConsentStorage(module, tracoUserConsentStorageProvider.get());
  }

  public static AccountCleanupModule_ProvideTracoConsentStorageFactory create(
      AccountCleanupModule module,
      Provider<TracoUserConsentStorage> tracoUserConsentStorageProvider) {
    return new AccountCleanupModule_ProvideTracoConsentStorageFactory(module, tracoUserConsentStorageProvider);
  }

  public static AccountDataHolder provideTracoConsentStorage(AccountCleanupModule instance,
      TracoUserConsentStorage tracoUserConsentStorage) {
    // A null from the module raises NullPointerException here, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideTracoConsentStorage(tracoUserConsentStorage));
  }
}
