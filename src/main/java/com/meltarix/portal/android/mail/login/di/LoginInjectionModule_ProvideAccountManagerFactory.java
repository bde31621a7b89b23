/*
 * Wraps LoginInjectionModule.provideAccountManager as a Dagger Factory, so the manager can be
 * fetched through a Provider via create and get, or directly through the static method, which the
 * login component calls.
 */
package com.meltarix.portal.android.mail.login.di;

import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginInjectionModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final LoginInjectionModule module;

  private LoginInjectionModule_ProvideAccountManagerFactory(LoginInjectionModule module) {
    this.module = module;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager(module);
  }

  public static LoginInjectionModule_ProvideAccountManagerFactory create(
      LoginInjectionModule module) {
    return new LoginInjectionModule_ProvideAccountManagerFactory(module);
  }

  public static AccountManager provideAccountManager(LoginInjectionModule instance) {
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null manager.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManager());
  }
}
