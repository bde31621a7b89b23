/*
 * Creates AccountQuotaDataStore objects from an Android Context. get reads the Context from the
 * stored provider and forwards it to newInstance, which performs the construction.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountQuotaDataStore_Factory implements Factory<AccountQuotaDataStore> {
  private final Provider<Context> contextProvider;

  public AccountQuotaDataStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountQuotaDataStore get() {
    return newInstance(contextProvider.get());
  }

  public static AccountQuotaDataStore_Factory create(Provider<Context> contextProvider) {
    return new AccountQuotaDataStore_Factory(contextProvider);
  }

  /**
   * Can be used without a factory when a Context is already available.
   */
  public static AccountQuotaDataStore newInstance(Context context) {
    return new AccountQuotaDataStore(context);
  }
}
