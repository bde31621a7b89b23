/*
 * Field injector for AccountSelectionDialog that assigns its package-visible
 * onlineStorageAccountManager field. injectMembers takes a fresh value from the provider on each
 * call, and the static injectOnlineStorageAccountManager sets a value already in hand. Nothing
 * else in the dialog is field-injected, so a single provider is all this injector holds.
 */
package com.meltarix.portal.android.onlinestorage.preferences.account;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSelectionDialog_MembersInjector implements MembersInjector<AccountSelectionDialog> {
  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  public AccountSelectionDialog_MembersInjector(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
  }

  public static MembersInjector<AccountSelectionDialog> create(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    return new AccountSelectionDialog_MembersInjector(onlineStorageAccountManagerProvider);
  }

  @Override
  public void injectMembers(AccountSelectionDialog instance) {
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
  }

  public static void injectOnlineStorageAccountManager(AccountSelectionDialog instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }
}
