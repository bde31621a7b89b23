/*
 * Creates PerformLoginUseCaseImpl objects from four providers: the account set-up interface, the
 * authentication module adapter, a coroutine dispatcher and the account manager. create() stores
 * the providers. get() resolves all four immediately and passes them to newInstance(), which calls
 * the constructor. Nothing is cached here, so every get() yields a separate use case.
 */
package com.meltarix.portal.authentication.login;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.authentication.AuthenticationModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PerformLoginUseCaseImpl_Factory implements Factory<PerformLoginUseCaseImpl> {
  private final Provider<AccountSetUpInterface> accountSetUpInterfaceProvider;

  private final Provider<AuthenticationModuleAdapter> authenticationModuleAdapterProvider;

  /**
   * Typed only as CoroutineDispatcher; the field name is the only local sign that IO work is
   * meant, and the binding behind this provider decides which dispatcher actually arrives.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private PerformLoginUseCaseImpl_Factory(
      Provider<AccountSetUpInterface> accountSetUpInterfaceProvider,
      Provider<AuthenticationModuleAdapter> authenticationModuleAdapterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.accountSetUpInterfaceProvider = accountSetUpInterfaceProvider;
    this.authenticationModuleAdapterProvider = authenticationModuleAdapterProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public PerformLoginUseCaseImpl get() {
    // All four providers are asked in argument order on each call. None is wrapped lazily, so the
    // cost of building these dependencies is paid as soon as the use case is requested.
    return newInstance(accountSetUpInterfaceProvider.get(), authenticationModuleAdapterProvider.get(), ioDispatcherProvider.get(), accountManagerProvider.get());
  }

  public static PerformLoginUseCaseImpl_Factory create(
      Provider<AccountSetUpInterface> accountSetUpInterfaceProvider,
      Provider<AuthenticationModuleAdapter> authenticationModuleAdapterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new PerformLoginUseCaseImpl_Factory(accountSetUpInterfaceProvider, authenticationModuleAdapterProvider, ioDispatcherProvider, accountManagerProvider);
  }

  public static PerformLoginUseCaseImpl newInstance(
      AccountSetUpInterface accountSetUpInterface,
      AuthenticationModuleAdapter authenticationModuleAdapter, CoroutineDispatcher ioDispatcher,
      AccountManager accountManager) {
    return new PerformLoginUseCaseImpl(accountSetUpInterface, authenticationModuleAdapter, ioDispatcher, accountManager);
  }
}
