/*
 * Turns a uuid string into an AccountDataHolder by calling
 * AccountCleanupModule.provideMobsiManager. It follows the same create-then-get pattern as the
 * other module factories and adds a static helper for direct calls.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.contracts.AccountDataHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier metadata lists javax.inject.Named, the qualifier that keeps this uuid string apart
 * from other String bindings.
 */
@ScopeMetadata
@QualifierMetadata({
    "javax.inject.Named"
})
@DaggerGenerated
public final class AccountCleanupModule_ProvideMobsiManagerFactory implements Factory<AccountDataHolder> {
  private final AccountCleanupModule module;

  private final Provider<String> uuidProvider;

  private AccountCleanupModule_ProvideMobsiManagerFactory(AccountCleanupModule module,
      Provider<String> uuidProvider) {
    this.module = module;
    this.uuidProvider = uuidProvider;
  }

  @Override
  public AccountDataHolder get() {
    // The uuid is read from its provider on each call, and the module's result is null-checked
    // before it is returned.
    return Preconditions.checkNotNullFromProvides(module.provideMobsiManager(uuidProvider.get()));
  }

  public static AccountCleanupModule_ProvideMobsiManagerFactory create(AccountCleanupModule module,
      Provider<String> uuidProvider) {
    return new AccountCleanupModule_ProvideMobsiManagerFactory(module, uuidProvider);
  }

  public static AccountDataHolder provideMobsiManager(AccountCleanupModule instance, String uuid) {
    return Preconditions.checkNotNullFromProvides(instance.provideMobsiManager(uuid));
  }
}
