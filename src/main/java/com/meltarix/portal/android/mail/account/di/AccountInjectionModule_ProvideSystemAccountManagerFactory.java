/*
 * Supplies a SystemAccountManager from the application Context by calling
 * provideSystemAccountManager on AccountInjectionModule itself rather than on its Companion.
 * DaggerAccountInjectionComponent calls the static method here directly with its stored Context
 * and skips create and get, so no provider is built on that path.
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
public final class AccountInjectionModule_ProvideSystemAccountManagerFactory implements Factory<SystemAccountManager> {
  private final Provider<Context> appContextProvider;

  private AccountInjectionModule_ProvideSystemAccountManagerFactory(
      Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SystemAccountManager get() {
    return provideSystemAccountManager(appContextProvider.get());
  }

  public static AccountInjectionModule_ProvideSystemAccountManagerFactory create(
      Provider<Context> appContextProvider) {
    return new AccountInjectionModule_ProvideSystemAccountManagerFactory(appContextProvider);
  }

  public static SystemAccountManager provideSystemAccountManager(Context appContext) {
    // The module result is null-checked, so a null SystemAccountManager surfaces as a
    // NullPointerException at this call.
    return Preconditions.checkNotNullFromProvides(AccountInjectionModule.provideSystemAccountManager(appContext));
  }
}
