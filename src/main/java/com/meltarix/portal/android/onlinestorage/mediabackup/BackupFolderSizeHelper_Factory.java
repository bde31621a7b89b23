/*
 * Dagger Factory for BackupFolderSizeHelper: get() asks the application-context provider for a
 * Context on each call and passes it to the constructor through newInstance. The constructor is
 * private, so create() is the only way to build the factory.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BackupFolderSizeHelper_Factory implements Factory<BackupFolderSizeHelper> {
  private final Provider<Context> appContextProvider;

  private BackupFolderSizeHelper_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public BackupFolderSizeHelper get() {
    return newInstance(appContextProvider.get());
  }

  public static BackupFolderSizeHelper_Factory create(Provider<Context> appContextProvider) {
    return new BackupFolderSizeHelper_Factory(appContextProvider);
  }

  public static BackupFolderSizeHelper newInstance(Context appContext) {
    return new BackupFolderSizeHelper(appContext);
  }
}
