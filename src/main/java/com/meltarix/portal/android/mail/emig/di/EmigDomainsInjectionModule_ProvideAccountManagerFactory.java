/*
 * Adapts the module's provideAccountManager method to Dagger's Factory interface. get calls the
 * module each time with no caching, and create is the public way to build the factory around a
 * module instance.
 */
package com.meltarix.portal.android.mail.emig.di;

import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmigDomainsInjectionModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final EmigDomainsInjectionModule module;

  private EmigDomainsInjectionModule_ProvideAccountManagerFactory(EmigDomainsInjectionModule module) {
    this.module = module;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager(module);
  }

  public static EmigDomainsInjectionModule_ProvideAccountManagerFactory create(
      EmigDomainsInjectionModule module) {
    return new EmigDomainsInjectionModule_ProvideAccountManagerFactory(module);
  }

  public static AccountManager provideAccountManager(EmigDomainsInjectionModule instance) {
    // checkNotNullFromProvides throws if the module returns null, so consumers never receive a
    // null AccountManager.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManager());
  }
}
