/*
 * Dagger factory that creates a fresh CocosServerSettings on each get from three providers. The
 * providers are stored, not resolved, at construction, so the context, account manager and
 * auto-upload manager are obtained anew every time get runs; whether those are the same instances
 * depends on how the providers are scoped. create builds the factory from the same three
 * providers.
 */
package com.meltarix.portal.android.onlinestorage.config;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CocosServerSettings_Factory implements Factory<CocosServerSettings> {
  private final Provider<Context> contextProvider;

  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  public CocosServerSettings_Factory(
      Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.autoUploadManagerProvider = autoUploadManagerProvider;
  }

  @Override
  public CocosServerSettings get() {
    // Argument order must match the CocosServerSettings constructor: context, account manager,
    // then auto-upload manager.
    return new CocosServerSettings(
        contextProvider.get(), accountManagerProvider.get(), autoUploadManagerProvider.get());
  }

  public static Factory<CocosServerSettings> create(
      Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider) {
    return new CocosServerSettings_Factory(
        contextProvider, accountManagerProvider, autoUploadManagerProvider);
  }
}
