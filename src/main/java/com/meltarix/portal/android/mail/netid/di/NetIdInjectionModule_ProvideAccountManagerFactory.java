/*
 * Exposes NetIdInjectionModule's account manager through the Factory interface. `create` captures
 * the module, and `get` delegates to the static `provideAccountManager`, which calls the module on
 * every request and caches nothing itself.
 */
package com.meltarix.portal.android.mail.netid.di;

import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetIdInjectionModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final NetIdInjectionModule module;

  private NetIdInjectionModule_ProvideAccountManagerFactory(NetIdInjectionModule module) {
    this.module = module;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager(module);
  }

  public static NetIdInjectionModule_ProvideAccountManagerFactory create(NetIdInjectionModule module) {
    return new NetIdInjectionModule_ProvideAccountManagerFactory(module);
  }

  public static AccountManager provideAccountManager(NetIdInjectionModule instance) {
    // A null returned by the module raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManager());
  }
}
