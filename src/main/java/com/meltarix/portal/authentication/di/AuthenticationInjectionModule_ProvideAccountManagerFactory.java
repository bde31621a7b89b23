/*
 * Exposes AuthenticationInjectionModule.provideAccountManager() to Dagger as a source of
 * AccountManager. get() forwards to the static provideAccountManager(), which calls the module
 * method and rejects a null result.
 */
package com.meltarix.portal.authentication.di;

import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationInjectionModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final AuthenticationInjectionModule module;

  private AuthenticationInjectionModule_ProvideAccountManagerFactory(
      AuthenticationInjectionModule module) {
    this.module = module;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager(module);
  }

  public static AuthenticationInjectionModule_ProvideAccountManagerFactory create(
      AuthenticationInjectionModule module) {
    return new AuthenticationInjectionModule_ProvideAccountManagerFactory(module);
  }

  public static AccountManager provideAccountManager(AuthenticationInjectionModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so get()
    // either returns a non-null AccountManager or fails.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManager());
  }
}
