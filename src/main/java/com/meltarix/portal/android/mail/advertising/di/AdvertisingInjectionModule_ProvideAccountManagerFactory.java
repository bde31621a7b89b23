/*
 * Hands out the AccountManager that AdvertisingInjectionModule provides. create stores the module,
 * and each get call invokes provideAccountManager on it anew, with no caching in this factory.
 */
package com.meltarix.portal.android.mail.advertising.di;

import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertisingInjectionModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final AdvertisingInjectionModule module;

  private AdvertisingInjectionModule_ProvideAccountManagerFactory(
      AdvertisingInjectionModule module) {
    this.module = module;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager(module);
  }

  public static AdvertisingInjectionModule_ProvideAccountManagerFactory create(
      AdvertisingInjectionModule module) {
    return new AdvertisingInjectionModule_ProvideAccountManagerFactory(module);
  }

  // A null result from the module is turned into a NullPointerException by the Dagger precondition
  // check, so callers never receive null.
  public static AccountManager provideAccountManager(AdvertisingInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManager());
  }
}
