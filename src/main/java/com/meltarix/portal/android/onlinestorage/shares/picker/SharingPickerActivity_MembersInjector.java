/*
 * Completes a SharingPickerActivity by supplying its account manager after construction. create
 * and the constructor only store the provider. The manager is first requested when injectMembers
 * is called, and it is then passed to the static helper that belongs to AccountStateAwareActivity.
 */
package com.meltarix.portal.android.onlinestorage.shares.picker;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharingPickerActivity_MembersInjector implements MembersInjector<SharingPickerActivity> {
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  public SharingPickerActivity_MembersInjector(
      Provider<OnlineStorageAccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<SharingPickerActivity> create(
      Provider<OnlineStorageAccountManager> accountManagerProvider) {
    return new SharingPickerActivity_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(SharingPickerActivity instance) {
    // The provider is read here, once for each activity injected.
    AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
  }
}
