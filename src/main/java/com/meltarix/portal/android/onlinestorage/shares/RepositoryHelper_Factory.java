/*
 * Dagger factory for RepositoryHelper. create() stores the Context and account manager providers,
 * and get() resolves both and passes them to newInstance, which calls the constructor. Nothing is
 * resolved before get() runs.
 */
package com.meltarix.portal.android.onlinestorage.shares;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({"javadoc"})
public final class RepositoryHelper_Factory implements Factory<RepositoryHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private RepositoryHelper_Factory(
      Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    this.contextProvider = contextProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
  }

  @Override
  public RepositoryHelper get() {
    // Each call yields a new RepositoryHelper, which takes its ContentResolver from the resolved
    // Context straight away.
    return newInstance(
        contextProvider.get(), onlineStorageAccountManagerProvider.get());
  }

  public static RepositoryHelper_Factory create(
      Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    return new RepositoryHelper_Factory(contextProvider, onlineStorageAccountManagerProvider);
  }

  // Direct construction path for callers that already hold both dependencies.
  public static RepositoryHelper newInstance(
      Context context, OnlineStorageAccountManager onlineStorageAccountManager) {
    return new RepositoryHelper(context, onlineStorageAccountManager);
  }
}
