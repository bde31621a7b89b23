/*
 * Supplies an AccountDataHolder by asking an AccountCleanupModule for its outbox cleaner. Each get
 * call goes to the static method, which calls the module again, so this class caches nothing.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.contracts.AccountDataHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountCleanupModule_ProvideOutboxAccountCleanerFactory implements Factory<AccountDataHolder> {
  private final AccountCleanupModule module;

  private AccountCleanupModule_ProvideOutboxAccountCleanerFactory(AccountCleanupModule module) {
    this.module = module;
  }

  @Override
  public AccountDataHolder get() {
    return provideOutboxAccountCleaner(module);
  }

  public static AccountCleanupModule_ProvideOutboxAccountCleanerFactory create(
      AccountCleanupModule module) {
    return new AccountCleanupModule_ProvideOutboxAccountCleanerFactory(module);
  }

  public static AccountDataHolder provideOutboxAccountCleaner(AccountCleanupModule instance) {
    // A null from the module method raises NullPointerException here, so get never hands a null
    // holder to callers.
    return Preconditions.checkNotNullFromProvides(instance.provideOutboxAccountCleaner());
  }
}
