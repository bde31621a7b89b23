/*
 * Supplies ReloginWithCodeGrantUseCaseImpl instances to Dagger. create stores five providers, and
 * each get call pulls one value from every provider and hands them to newInstance, which runs the
 * use case's constructor. The providers are final fields that are set once, so one factory can
 * serve many get calls. newInstance can also be called directly with values already at hand.
 */
package com.meltarix.portal.authentication.login.relogin;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.account.manager.SystemAccountManager;
import com.meltarix.portal.authentication.AuthenticationModuleAdapter;
import com.meltarix.portal.authentication.login.OAuth2LoginController;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ReloginWithCodeGrantUseCaseImpl_Factory implements Factory<ReloginWithCodeGrantUseCaseImpl> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<OAuth2LoginController> loginControllerProvider;

  private final Provider<AuthenticationModuleAdapter> moduleAdapterProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<SystemAccountManager> systemAccountManagerProvider;

  /**
   * Private, so create is the only way to build the factory; the parameter order matches the
   * fields and the use case constructor.
   */
  private ReloginWithCodeGrantUseCaseImpl_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<OAuth2LoginController> loginControllerProvider,
      Provider<AuthenticationModuleAdapter> moduleAdapterProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SystemAccountManager> systemAccountManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.loginControllerProvider = loginControllerProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.systemAccountManagerProvider = systemAccountManagerProvider;
  }

  @Override
  public ReloginWithCodeGrantUseCaseImpl get() {
    // Each call asks all five providers afresh and always builds a new use case object, so any
    // sharing of dependencies comes from the providers passed in, not from this factory.
    return newInstance(ioDispatcherProvider.get(), loginControllerProvider.get(), moduleAdapterProvider.get(), accountManagerProvider.get(), systemAccountManagerProvider.get());
  }

  public static ReloginWithCodeGrantUseCaseImpl_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<OAuth2LoginController> loginControllerProvider,
      Provider<AuthenticationModuleAdapter> moduleAdapterProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SystemAccountManager> systemAccountManagerProvider) {
    return new ReloginWithCodeGrantUseCaseImpl_Factory(ioDispatcherProvider, loginControllerProvider, moduleAdapterProvider, accountManagerProvider, systemAccountManagerProvider);
  }

  /**
   * Does no checks or caching and passes the five values straight to the constructor in the same
   * order.
   */
  public static ReloginWithCodeGrantUseCaseImpl newInstance(CoroutineDispatcher ioDispatcher,
      OAuth2LoginController loginController, AuthenticationModuleAdapter moduleAdapter,
      AccountManager accountManager, SystemAccountManager systemAccountManager) {
    return new ReloginWithCodeGrantUseCaseImpl(ioDispatcher, loginController, moduleAdapter, accountManager, systemAccountManager);
  }
}
