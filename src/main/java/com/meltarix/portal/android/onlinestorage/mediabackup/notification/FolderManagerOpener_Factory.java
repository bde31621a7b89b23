/*
 * Produces FolderManagerOpener objects for the dependency graph: create stores a Context provider,
 * and each get reads a Context from it and passes it to newInstance, which calls the constructor
 * without caching the result.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.notification;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FolderManagerOpener_Factory implements Factory<FolderManagerOpener> {
  private final Provider<Context> contextProvider;

  private FolderManagerOpener_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FolderManagerOpener get() {
    return newInstance(contextProvider.get());
  }

  public static FolderManagerOpener_Factory create(Provider<Context> contextProvider) {
    return new FolderManagerOpener_Factory(contextProvider);
  }

  public static FolderManagerOpener newInstance(Context context) {
    return new FolderManagerOpener(context);
  }
}
