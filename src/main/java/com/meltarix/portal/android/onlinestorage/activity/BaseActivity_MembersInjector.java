/*
 * Supplies a BaseActivity with its account manager after the activity has been constructed. The
 * constructor only keeps the provider, which is queried inside injectMembers, so no manager is
 * fetched until an instance needs one.
 */
package com.meltarix.portal.android.onlinestorage.activity;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  public BaseActivity_MembersInjector(Provider<OnlineStorageAccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<OnlineStorageAccountManager> accountManagerProvider) {
    return new BaseActivity_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The assignment is handed to the static helper for AccountStateAwareActivity, which is in the
    // same package.
    AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
  }
}
