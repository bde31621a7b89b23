/*
 * Supplies the AccountManager binding by delegating to a single AccountInjectionModule instance.
 * get passes that module to the static provideAccountManager, which calls the module's own
 * provideAccountManager and rejects a null result. The AccountScope value is only metadata here:
 * this class keeps no instance and asks the module again on every get.
 */
package com.meltarix.portal.android.mail.account.di;

import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.meltarix.portal.android.mail.account.di.AccountScope")
@QualifierMetadata
@DaggerGenerated
public final class AccountInjectionModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final AccountInjectionModule module;

  private AccountInjectionModule_ProvideAccountManagerFactory(AccountInjectionModule module) {
    this.module = module;
  }

  @Override
  public AccountManager get() {
    // Routes through the static method so the instance path and the static path share the same
    // null check.
    return provideAccountManager(module);
  }

  public static AccountInjectionModule_ProvideAccountManagerFactory create(
      AccountInjectionModule module) {
    return new AccountInjectionModule_ProvideAccountManagerFactory(module);
  }

  public static AccountManager provideAccountManager(AccountInjectionModule instance) {
    // checkNotNullFromProvides throws when the module returns null, so a null AccountManager never
    // reaches a caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManager());
  }
}
