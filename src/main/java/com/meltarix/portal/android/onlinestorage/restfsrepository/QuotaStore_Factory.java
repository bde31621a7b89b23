/*
 * Makes QuotaStore objects from a context and the account manager. get resolves both providers
 * every time it is called, so each store gets whatever those bindings return at that moment.
 * newInstance skips the providers and uses the two given values.
 */
package com.meltarix.portal.android.onlinestorage.restfsrepository;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class QuotaStore_Factory implements Factory<QuotaStore> {
  private final Provider<Context> contextProvider;

  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  /**
   * The constructor is private, so instances of this factory come only from create.
   */
  private QuotaStore_Factory(Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public QuotaStore get() {
    // The context is fetched before the account manager, in constructor order.
    return new QuotaStore(contextProvider.get(), accountManagerProvider.get());
  }

  public static QuotaStore_Factory create(Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider) {
    return new QuotaStore_Factory(contextProvider, accountManagerProvider);
  }

  public static QuotaStore newInstance(Context context,
      OnlineStorageAccountManager accountManager) {
    return new QuotaStore(context, accountManager);
  }
}
