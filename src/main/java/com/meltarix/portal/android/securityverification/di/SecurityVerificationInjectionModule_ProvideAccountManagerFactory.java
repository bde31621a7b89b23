/*
 * Exposes SecurityVerificationInjectionModule.provideAccountManager as a Dagger factory. Every get
 * reaches the module method again through the static provideAccountManager, which rejects a null
 * result with NullPointerException. Reuse of one manager comes from the SingleCheck wrapper the
 * component puts around this factory, not from this class.
 */
package com.meltarix.portal.android.securityverification.di;

import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecurityVerificationInjectionModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final SecurityVerificationInjectionModule module;

  private SecurityVerificationInjectionModule_ProvideAccountManagerFactory(
      SecurityVerificationInjectionModule module) {
    this.module = module;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager(module);
  }

  public static SecurityVerificationInjectionModule_ProvideAccountManagerFactory create(
      SecurityVerificationInjectionModule module) {
    return new SecurityVerificationInjectionModule_ProvideAccountManagerFactory(module);
  }

  public static AccountManager provideAccountManager(SecurityVerificationInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManager());
  }
}
