/*
 * Dagger factory for AccountDao that holds a ContentResolver provider and a Context provider. On
 * each get it fetches one value from each and builds a new AccountDao; create builds the factory
 * and newAccountDao builds the DAO directly from given values.
 */
package com.meltarix.portal.android.database.dao;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountDao_Factory implements Factory<AccountDao> {
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<Context> contextProvider;

  public AccountDao_Factory(Provider<ContentResolver> contentResolverProvider,
      Provider<Context> contextProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountDao get() {
    // No instance is kept, so repeated calls give distinct DAOs that share whatever the providers
    // return.
    return newAccountDao(contentResolverProvider.get(), contextProvider.get());
  }

  public static AccountDao_Factory create(Provider<ContentResolver> contentResolverProvider,
      Provider<Context> contextProvider) {
    return new AccountDao_Factory(contentResolverProvider, contextProvider);
  }

  public static AccountDao newAccountDao(ContentResolver contentResolver, Context context) {
    return new AccountDao(contentResolver, context);
  }
}
