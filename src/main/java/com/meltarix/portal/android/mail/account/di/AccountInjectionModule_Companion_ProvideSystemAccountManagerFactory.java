/*
 * Supplies a SystemAccountManager from the application Context by calling
 * provideSystemAccountManager on AccountInjectionModule's Companion. create keeps the Context
 * provider and get reads it on each call. The static method null-checks the module's result, and
 * this factory holds no instance of its own.
 */
package com.meltarix.portal.android.mail.account.di;

import android.content.Context;

import com.meltarix.portal.android.mail.account.manager.SystemAccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountInjectionModule_Companion_ProvideSystemAccountManagerFactory implements Factory<SystemAccountManager> {
  private final Provider<Context> appContextProvider;

  private AccountInjectionModule_Companion_ProvideSystemAccountManagerFactory(
      Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SystemAccountManager get() {
    return provideSystemAccountManager(appContextProvider.get());
  }

  public static AccountInjectionModule_Companion_ProvideSystemAccountManagerFactory create(
      Provider<Context> appContextProvider) {
    return new AccountInjectionModule_Companion_ProvideSystemAccountManagerFactory(appContextProvider);
  }

  public static SystemAccountManager provideSystemAccountManager(Context appContext) {
    // Goes through the Companion object, unlike the similarly named factory that calls
    // AccountInjectionModule directly; a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AccountInjectionModule.Companion.provideSystemAccountManager(appContext));
  }
}
