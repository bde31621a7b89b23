/*
 * Supplies an AccountDataHolder by asking an AccountCleanupModule for its REST push registrar.
 * Every get call goes through the static method and calls the module again, so this class keeps no
 * result.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.contracts.AccountDataHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountCleanupModule_ProvideRestPushRegistrarFactory implements Factory<AccountDataHolder> {
  private final AccountCleanupModule module;

  private AccountCleanupModule_ProvideRestPushRegistrarFactory(AccountCleanupModule module) {
    this.module = module;
  }

  @Override
  public AccountDataHolder get() {
    return provideRestPushRegistrar(module);
  }

  public static AccountCleanupModule_ProvideRestPushRegistrarFactory create(
      AccountCleanupModule module) {
    return new AccountCleanupModule_ProvideRestPushRegistrarFactory(module);
  }

  public static AccountDataHolder provideRestPushRegistrar(AccountCleanupModule instance) {
    // A null from the module method raises NullPointerException here, so callers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideRestPushRegistrar());
  }
}
