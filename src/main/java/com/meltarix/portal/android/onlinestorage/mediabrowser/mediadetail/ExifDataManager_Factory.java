/*
 * Builds ExifDataManager instances for dependency injection from two providers. Each get() fetches
 * a Context and an account manager and constructs a new manager. Instances are therefore not
 * shared, and each one reads the selected account when it is created.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExifDataManager_Factory implements Factory<ExifDataManager> {
  private final Provider<Context> contextProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private ExifDataManager_Factory(Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    this.contextProvider = contextProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
  }

  @Override
  public ExifDataManager get() {
    return newInstance(contextProvider.get(), onlineStorageAccountManagerProvider.get());
  }

  public static ExifDataManager_Factory create(Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    return new ExifDataManager_Factory(contextProvider, onlineStorageAccountManagerProvider);
  }

  /**
   * Builds a manager directly from dependencies that are already resolved, without going through
   * the providers.
   */
  public static ExifDataManager newInstance(Context context,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    return new ExifDataManager(context, onlineStorageAccountManager);
  }
}
