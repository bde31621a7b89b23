/*
 * Sets the onlineStorageAccountManager field of an AccountsFragment from a Dagger Provider. create
 * wraps the provider in an injector, and injectMembers calls get on it every time it runs. It then
 * passes the value to the static injectOnlineStorageAccountManager, which a caller that already
 * has a manager can also call directly.
 */
package com.meltarix.portal.android.onlinestorage.account.dropdown;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AccountsFragment_MembersInjector implements MembersInjector<AccountsFragment> {
  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  /**
   * Private, so instances come only through create.
   */
  private AccountsFragment_MembersInjector(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
  }

  @Override
  public void injectMembers(AccountsFragment instance) {
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
  }

  public static MembersInjector<AccountsFragment> create(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    return new AccountsFragment_MembersInjector(onlineStorageAccountManagerProvider);
  }

  public static void injectOnlineStorageAccountManager(AccountsFragment instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }
}
