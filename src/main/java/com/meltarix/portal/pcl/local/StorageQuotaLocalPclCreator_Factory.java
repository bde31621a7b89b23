/*
 * Supplies Dagger with StorageQuotaLocalPclCreator instances: get() resolves an application
 * Context and a QuotaImageProvider from the two stored providers and hands them to newInstance,
 * which calls the constructor. Nothing is cached here, so each get() builds a new creator.
 */
package com.meltarix.portal.pcl.local;

import android.content.Context;

import com.meltarix.portal.android.mail.ucl.providers.QuotaImageProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageQuotaLocalPclCreator_Factory implements Factory<StorageQuotaLocalPclCreator> {
  private final Provider<Context> appContextProvider;

  private final Provider<QuotaImageProvider> quotaImageProvider;

  private StorageQuotaLocalPclCreator_Factory(Provider<Context> appContextProvider,
      Provider<QuotaImageProvider> quotaImageProvider) {
    this.appContextProvider = appContextProvider;
    this.quotaImageProvider = quotaImageProvider;
  }

  @Override
  public StorageQuotaLocalPclCreator get() {
    // Providers are resolved in constructor argument order, the context first and then the image
    // provider; neither value is kept after the creator is built.
    return newInstance(appContextProvider.get(), quotaImageProvider.get());
  }

  public static StorageQuotaLocalPclCreator_Factory create(
      Provider<Context> appContextProvider, Provider<QuotaImageProvider> quotaImageProvider) {
    return new StorageQuotaLocalPclCreator_Factory(appContextProvider, quotaImageProvider);
  }

  public static StorageQuotaLocalPclCreator newInstance(Context appContext,
      QuotaImageProvider quotaImageProvider) {
    return new StorageQuotaLocalPclCreator(appContext, quotaImageProvider);
  }
}
