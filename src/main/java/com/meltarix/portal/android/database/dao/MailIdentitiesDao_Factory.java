/*
 * Builds a MailIdentitiesDao for Dagger from two providers, one for a ContentResolver and one for
 * a Context. get asks each provider for a value on every call and passes both to
 * newMailIdentitiesDao, so each call yields a new DAO. create and the static newMailIdentitiesDao
 * let wiring code build the factory or the DAO without holding an instance.
 */
package com.meltarix.portal.android.database.dao;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailIdentitiesDao_Factory implements Factory<MailIdentitiesDao> {
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<Context> contextProvider;

  public MailIdentitiesDao_Factory(Provider<ContentResolver> contentResolverProvider,
      Provider<Context> contextProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MailIdentitiesDao get() {
    return newMailIdentitiesDao(contentResolverProvider.get(), contextProvider.get());
  }

  public static MailIdentitiesDao_Factory create(
      Provider<ContentResolver> contentResolverProvider, Provider<Context> contextProvider) {
    return new MailIdentitiesDao_Factory(contentResolverProvider, contextProvider);
  }

  public static MailIdentitiesDao newMailIdentitiesDao(ContentResolver contentResolver,
      Context context) {
    return new MailIdentitiesDao(contentResolver, context);
  }
}
