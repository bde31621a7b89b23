/*
 * Supplies the AccountManager for dependency injection by delegating to provideAccountManager on
 * AccountInjectionModule's Companion. create stores the application Context and
 * PreferencesInterface providers. get reads both and passes them to the static
 * provideAccountManager, which rejects a null result. This factory keeps no instance, so any reuse
 * comes from a wrapper such as the DoubleCheck that DaggerAccountInjectionComponent places around
 * it.
 */
package com.meltarix.portal.android.mail.account.di;

import android.content.Context;

import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface;
import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountInjectionModule_Companion_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final Provider<Context> appContextProvider;

  private final Provider<PreferencesInterface> preferencesInterfaceProvider;

  private AccountInjectionModule_Companion_ProvideAccountManagerFactory(
      Provider<Context> appContextProvider,
      Provider<PreferencesInterface> preferencesInterfaceProvider) {
    this.appContextProvider = appContextProvider;
    this.preferencesInterfaceProvider = preferencesInterfaceProvider;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager(appContextProvider.get(), preferencesInterfaceProvider.get());
  }

  public static AccountInjectionModule_Companion_ProvideAccountManagerFactory create(
      Provider<Context> appContextProvider,
      Provider<PreferencesInterface> preferencesInterfaceProvider) {
    return new AccountInjectionModule_Companion_ProvideAccountManagerFactory(appContextProvider, preferencesInterfaceProvider);
  }

  public static AccountManager provideAccountManager(Context appContext,
      PreferencesInterface preferencesInterface) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never hands out null.
    return Preconditions.checkNotNullFromProvides(AccountInjectionModule.Companion.provideAccountManager(appContext, preferencesInterface));
  }
}
