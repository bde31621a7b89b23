/*
 * Supplies SharesViewModelFactory instances from a Provider of Context and a Provider of the
 * account manager.
 */
package com.meltarix.portal.android.onlinestorage.shares.list;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharesViewModelFactory_Factory implements Factory<SharesViewModelFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  public SharesViewModelFactory_Factory(
      Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    this.contextProvider = contextProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
  }

  /**
   * Asks both providers on each call and returns a new factory every time, so nothing is cached
   * here.
   */
  @Override
  public SharesViewModelFactory get() {
    return new SharesViewModelFactory(
        contextProvider.get(), onlineStorageAccountManagerProvider.get());
  }

  /**
   * Static form of the constructor, taking the providers in the same order.
   */
  public static SharesViewModelFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    return new SharesViewModelFactory_Factory(
        contextProvider, onlineStorageAccountManagerProvider);
  }

  /**
   * Builds a factory directly from ready values, without going through providers.
   */
  public static SharesViewModelFactory newSharesViewModelFactory(
      Context context, OnlineStorageAccountManager onlineStorageAccountManager) {
    return new SharesViewModelFactory(context, onlineStorageAccountManager);
  }
}
