/*
 * Supplies an AccountManager by calling the held ApplicationModule on every get(); the module call
 * takes no inputs, so the factory needs no providers.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideAccountManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager(module);
  }

  public static ApplicationModule_ProvideAccountManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAccountManagerFactory(module);
  }

  public static AccountManager provideAccountManager(ApplicationModule instance) {
    // A null from the module raises a NullPointerException here rather than reaching the class
    // that receives the AccountManager.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManager());
  }
}
