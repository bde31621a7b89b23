/*
 * Sets the acc field of an AccountsInfoModule from a provider of OnlineStorageAccountManager:
 * create keeps the provider, and each injectMembers call fetches one manager and hands it to
 * injectAcc.
 */
package com.meltarix.portal.android.onlinestorage.preferences.debugmenu;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AccountsInfoModule_MembersInjector implements MembersInjector<AccountsInfoModule> {
  private final Provider<OnlineStorageAccountManager> accProvider;

  private AccountsInfoModule_MembersInjector(Provider<OnlineStorageAccountManager> accProvider) {
    this.accProvider = accProvider;
  }

  @Override
  public void injectMembers(AccountsInfoModule instance) {
    injectAcc(instance, accProvider.get());
  }

  public static MembersInjector<AccountsInfoModule> create(
      Provider<OnlineStorageAccountManager> accProvider) {
    return new AccountsInfoModule_MembersInjector(accProvider);
  }

  /**
   * Plain field assignment, usable on its own with a manager obtained elsewhere.
   */
  public static void injectAcc(AccountsInfoModule instance, OnlineStorageAccountManager acc) {
    instance.acc = acc;
  }
}
