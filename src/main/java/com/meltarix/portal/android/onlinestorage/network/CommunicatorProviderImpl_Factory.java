/*
 * Dagger factory that builds a CommunicatorProviderImpl from an OnlineStorageAccountManager held
 * behind a provider. The static create method wraps that provider in a new factory. get resolves
 * the provider and passes the manager to newInstance, which callers can also use directly when
 * they already have a manager.
 */
package com.meltarix.portal.android.onlinestorage.network;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CommunicatorProviderImpl_Factory implements Factory<CommunicatorProviderImpl> {
  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private CommunicatorProviderImpl_Factory(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
  }

  /**
   * Every call constructs a new CommunicatorProviderImpl, whatever instance the provider returns.
   */
  @Override
  public CommunicatorProviderImpl get() {
    return newInstance(onlineStorageAccountManagerProvider.get());
  }

  public static CommunicatorProviderImpl_Factory create(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    return new CommunicatorProviderImpl_Factory(onlineStorageAccountManagerProvider);
  }

  public static CommunicatorProviderImpl newInstance(
      OnlineStorageAccountManager onlineStorageAccountManager) {
    return new CommunicatorProviderImpl(onlineStorageAccountManager);
  }
}
