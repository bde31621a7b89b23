/*
 * Produces MailDao objects for Dagger by combining a ContentResolver provider and a Context
 * provider. get pulls one value from each provider per call and delegates to newMailDao, while
 * create builds the factory from the two providers.
 */
package com.meltarix.portal.android.database.dao;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailDao_Factory implements Factory<MailDao> {
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<Context> contextProvider;

  public MailDao_Factory(Provider<ContentResolver> contentResolverProvider,
      Provider<Context> contextProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MailDao get() {
    // Nothing is cached here, so every call returns a new MailDao built from the providers'
    // current values.
    return newMailDao(contentResolverProvider.get(), contextProvider.get());
  }

  public static MailDao_Factory create(Provider<ContentResolver> contentResolverProvider,
      Provider<Context> contextProvider) {
    return new MailDao_Factory(contentResolverProvider, contextProvider);
  }

  public static MailDao newMailDao(ContentResolver contentResolver, Context context) {
    return new MailDao(contentResolver, context);
  }
}
