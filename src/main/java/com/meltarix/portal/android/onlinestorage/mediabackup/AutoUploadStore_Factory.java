/*
 * Hands out AutoUploadStore objects, each built from the Context that the stored provider returns
 * at the time get is called.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AutoUploadStore_Factory implements Factory<AutoUploadStore> {
  private final Provider<Context> contextProvider;

  private AutoUploadStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AutoUploadStore get() {
    // Nothing is cached, so repeated get calls construct separate stores even when the Context is
    // shared.
    return newInstance(contextProvider.get());
  }

  public static AutoUploadStore_Factory create(Provider<Context> contextProvider) {
    return new AutoUploadStore_Factory(contextProvider);
  }

  public static AutoUploadStore newInstance(Context context) {
    return new AutoUploadStore(context);
  }
}
