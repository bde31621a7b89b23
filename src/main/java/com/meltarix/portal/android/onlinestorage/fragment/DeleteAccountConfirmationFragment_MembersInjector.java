/*
 * Sets the fragment's injected account manager field for Dagger: create or the constructor keeps
 * one provider, and injectMembers asks it for a value on each call and hands it to the static
 * setter.
 */
package com.meltarix.portal.android.onlinestorage.fragment;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteAccountConfirmationFragment_MembersInjector implements MembersInjector<DeleteAccountConfirmationFragment> {
  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  public DeleteAccountConfirmationFragment_MembersInjector(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
  }

  public static MembersInjector<DeleteAccountConfirmationFragment> create(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    return new DeleteAccountConfirmationFragment_MembersInjector(onlineStorageAccountManagerProvider);
  }

  @Override
  public void injectMembers(DeleteAccountConfirmationFragment instance) {
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
  }

  /**
   * Assigns the field directly, which relies on it being non-private and in this package; being
   * public and static, it can also inject a chosen manager without a provider.
   */
  public static void injectOnlineStorageAccountManager(
      DeleteAccountConfirmationFragment instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }
}
