/*
 * Creates FolderDao instances for Dagger from a ContentResolver provider and a Context provider
 * held in final fields. get reads both providers on each call and hands the values to
 * newFolderDao, which a caller can also use directly with values it already has.
 */
package com.meltarix.portal.android.database.dao;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FolderDao_Factory implements Factory<FolderDao> {
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<Context> contextProvider;

  public FolderDao_Factory(Provider<ContentResolver> contentResolverProvider,
      Provider<Context> contextProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FolderDao get() {
    // Each call makes a fresh FolderDao; reuse of the resolver or context depends only on the
    // providers passed to the constructor.
    return newFolderDao(contentResolverProvider.get(), contextProvider.get());
  }

  public static FolderDao_Factory create(Provider<ContentResolver> contentResolverProvider,
      Provider<Context> contextProvider) {
    return new FolderDao_Factory(contentResolverProvider, contextProvider);
  }

  public static FolderDao newFolderDao(ContentResolver contentResolver, Context context) {
    return new FolderDao(contentResolver, context);
  }
}
