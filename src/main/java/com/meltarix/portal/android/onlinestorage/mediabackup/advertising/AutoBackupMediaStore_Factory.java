/*
 * Dagger factory that builds a new AutoBackupMediaStore on every get() call, taking the Context
 * from the provider at that moment rather than when the factory is built.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.advertising;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoBackupMediaStore_Factory implements Factory<AutoBackupMediaStore> {
  private final Provider<Context> contextProvider;

  public AutoBackupMediaStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AutoBackupMediaStore get() {
    return new AutoBackupMediaStore(contextProvider.get());
  }

  /**
   * Static shorthand for the constructor; it adds no caching.
   */
  public static Factory<AutoBackupMediaStore> create(Provider<Context> contextProvider) {
    return new AutoBackupMediaStore_Factory(contextProvider);
  }
}
