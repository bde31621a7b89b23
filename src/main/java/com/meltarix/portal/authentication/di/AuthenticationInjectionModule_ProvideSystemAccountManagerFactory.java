/*
 * Supplies the SystemAccountManager returned by the module's provideSystemAccountManager. The
 * module is the only captured state, and get() forwards it to the static method.
 */
package com.meltarix.portal.authentication.di;

import com.meltarix.portal.android.mail.account.manager.SystemAccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationInjectionModule_ProvideSystemAccountManagerFactory implements Factory<SystemAccountManager> {
  private final AuthenticationInjectionModule module;

  private AuthenticationInjectionModule_ProvideSystemAccountManagerFactory(
      AuthenticationInjectionModule module) {
    this.module = module;
  }

  @Override
  public SystemAccountManager get() {
    return provideSystemAccountManager(module);
  }

  public static AuthenticationInjectionModule_ProvideSystemAccountManagerFactory create(
      AuthenticationInjectionModule module) {
    return new AuthenticationInjectionModule_ProvideSystemAccountManagerFactory(module);
  }

  public static SystemAccountManager provideSystemAccountManager(
      AuthenticationInjectionModule instance) {
    // The static method can also be called directly with a module instance. A null return is
    // turned into a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSystemAccountManager());
  }
}
