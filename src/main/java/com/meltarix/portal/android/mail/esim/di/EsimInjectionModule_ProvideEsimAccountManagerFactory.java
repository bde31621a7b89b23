/*
 * Supplies an AccountManager by asking an EsimInjectionModule. The factory holds only the module
 * and calls it again on each get(), with no caching of its own.
 */
package com.meltarix.portal.android.mail.esim.di;

import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EsimInjectionModule_ProvideEsimAccountManagerFactory implements Factory<AccountManager> {
  private final EsimInjectionModule module;

  private EsimInjectionModule_ProvideEsimAccountManagerFactory(EsimInjectionModule module) {
    this.module = module;
  }

  @Override
  public AccountManager get() {
    return provideEsimAccountManager(module);
  }

  public static EsimInjectionModule_ProvideEsimAccountManagerFactory create(
      EsimInjectionModule module) {
    return new EsimInjectionModule_ProvideEsimAccountManagerFactory(module);
  }

  public static AccountManager provideEsimAccountManager(EsimInjectionModule instance) {
    // Throws NullPointerException if the module returns null, so consumers of this factory never
    // receive a null AccountManager.
    return Preconditions.checkNotNullFromProvides(instance.provideEsimAccountManager());
  }
}
