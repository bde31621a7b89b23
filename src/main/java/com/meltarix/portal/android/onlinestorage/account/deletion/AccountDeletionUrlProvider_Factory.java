/*
 * Builds AccountDeletionUrlProvider objects from three providers: the deletion OTT provider, the
 * account manager, and a coroutine context named as the IO dispatcher. get resolves all three on
 * each call and passes them to newInstance in constructor order. The static create and newInstance
 * methods mirror the pattern of the OTT factory above.
 */
package com.meltarix.portal.android.onlinestorage.account.deletion;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class AccountDeletionUrlProvider_Factory implements Factory<AccountDeletionUrlProvider> {
  /**
   * Holds a Provider even though, unlike the other two fields, its name has no Provider suffix.
   * Calling get on it yields the OTT provider instance.
   */
  private final Provider<AccountDeletionOttProvider> accountDeletionOttProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  private AccountDeletionUrlProvider_Factory(
      Provider<AccountDeletionOttProvider> accountDeletionOttProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.accountDeletionOttProvider = accountDeletionOttProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AccountDeletionUrlProvider get() {
    // The provider arguments are resolved left to right, and each call builds a new
    // AccountDeletionUrlProvider.
    return newInstance(accountDeletionOttProvider.get(), onlineStorageAccountManagerProvider.get(), ioDispatcherProvider.get());
  }

  public static AccountDeletionUrlProvider_Factory create(
      Provider<AccountDeletionOttProvider> accountDeletionOttProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new AccountDeletionUrlProvider_Factory(accountDeletionOttProvider, onlineStorageAccountManagerProvider, ioDispatcherProvider);
  }

  public static AccountDeletionUrlProvider newInstance(
      AccountDeletionOttProvider accountDeletionOttProvider,
      OnlineStorageAccountManager onlineStorageAccountManager, CoroutineContext ioDispatcher) {
    // Argument order must match the AccountDeletionUrlProvider constructor: OTT provider, account
    // manager, then dispatcher.
    return new AccountDeletionUrlProvider(accountDeletionOttProvider, onlineStorageAccountManager, ioDispatcher);
  }
}
