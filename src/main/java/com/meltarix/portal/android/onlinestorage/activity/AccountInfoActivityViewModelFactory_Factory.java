/*
 * Builds AccountInfoActivityViewModelFactory objects from four Dagger providers: the account
 * deletion URL provider, HostApi, the avatar repository and a coroutine context for IO work.
 * create stores the providers, and get resolves all four and hands them to newInstance.
 */
package com.meltarix.portal.android.onlinestorage.activity;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.android.onlinestorage.account.deletion.AccountDeletionUrlProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class AccountInfoActivityViewModelFactory_Factory implements Factory<AccountInfoActivityViewModelFactory> {
  private final Provider<AccountDeletionUrlProvider> accountDeletionUrlProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<AccountAvatarRepository> accountAvatarRepositoryProvider;

  /**
   * Supplies the CoroutineContext passed to the constructor as its fourth argument, ioDispatcher.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private AccountInfoActivityViewModelFactory_Factory(
      Provider<AccountDeletionUrlProvider> accountDeletionUrlProvider,
      Provider<HostApi> hostApiProvider,
      Provider<AccountAvatarRepository> accountAvatarRepositoryProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.accountDeletionUrlProvider = accountDeletionUrlProvider;
    this.hostApiProvider = hostApiProvider;
    this.accountAvatarRepositoryProvider = accountAvatarRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AccountInfoActivityViewModelFactory get() {
    // Calls get on every provider each time, so each call builds a separate
    // AccountInfoActivityViewModelFactory from whatever values the providers return at that
    // moment. The arguments follow the constructor's order: deletion URL provider, HostApi, avatar
    // repository, then the IO context.
    return newInstance(accountDeletionUrlProvider.get(), hostApiProvider.get(), accountAvatarRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static AccountInfoActivityViewModelFactory_Factory create(
      Provider<AccountDeletionUrlProvider> accountDeletionUrlProvider,
      Provider<HostApi> hostApiProvider,
      Provider<AccountAvatarRepository> accountAvatarRepositoryProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new AccountInfoActivityViewModelFactory_Factory(accountDeletionUrlProvider, hostApiProvider, accountAvatarRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Takes ready values, so a caller that holds them can build the factory without any Provider;
   * each call constructs a new object.
   */
  public static AccountInfoActivityViewModelFactory newInstance(
      AccountDeletionUrlProvider accountDeletionUrlProvider, HostApi hostApi,
      AccountAvatarRepository accountAvatarRepository, CoroutineContext ioDispatcher) {
    return new AccountInfoActivityViewModelFactory(accountDeletionUrlProvider, hostApi, accountAvatarRepository, ioDispatcher);
  }
}
