/*
 * Fills the accountManager field of a SortOrderDialog for Dagger. injectMembers takes a value from
 * the provider and passes it to injectAccountManager, which assigns the field directly.
 */
package com.meltarix.portal.android.onlinestorage.fragment.sortorder;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SortOrderDialog_MembersInjector implements MembersInjector<SortOrderDialog> {
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private SortOrderDialog_MembersInjector(Provider<OnlineStorageAccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public void injectMembers(SortOrderDialog instance) {
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static MembersInjector<SortOrderDialog> create(
      Provider<OnlineStorageAccountManager> accountManagerProvider) {
    return new SortOrderDialog_MembersInjector(accountManagerProvider);
  }

  public static void injectAccountManager(SortOrderDialog instance,
      OnlineStorageAccountManager accountManager) {
    // Direct assignment needs the field to be visible within this package, and it overwrites any
    // value already set.
    instance.accountManager = accountManager;
  }
}
