/*
 * Supplies Dagger with StorageQuotaLocalPclScheduler instances assembled from five dependencies:
 * an application Context, Preferences, a PclHandler, a TimeRetriever and a
 * StorageQuotaLocalPclCreator. create() only stores the five providers, and each get() resolves
 * all of them eagerly and passes the values to newInstance, which invokes the scheduler
 * constructor. Nothing is cached here, so each get() builds a new scheduler and asks every
 * provider again.
 */
package com.meltarix.portal.pcl.local;

import android.content.Context;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.pcl.PclHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageQuotaLocalPclScheduler_Factory implements Factory<StorageQuotaLocalPclScheduler> {
  private final Provider<Context> appContextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<PclHandler> pclHandlerProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  /**
   * The creator arrives through its own provider, so whether the scheduler shares a creator with
   * other users depends on how that provider is bound.
   */
  private final Provider<StorageQuotaLocalPclCreator> storageQuotaLocalPclCreatorProvider;

  private StorageQuotaLocalPclScheduler_Factory(Provider<Context> appContextProvider,
      Provider<Preferences> preferencesProvider, Provider<PclHandler> pclHandlerProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<StorageQuotaLocalPclCreator> storageQuotaLocalPclCreatorProvider) {
    this.appContextProvider = appContextProvider;
    this.preferencesProvider = preferencesProvider;
    this.pclHandlerProvider = pclHandlerProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
    this.storageQuotaLocalPclCreatorProvider = storageQuotaLocalPclCreatorProvider;
  }

  @Override
  public StorageQuotaLocalPclScheduler get() {
    // Each provider's get() runs here in argument order, so any provider that builds a fresh
    // object does so once per scheduler.
    return newInstance(appContextProvider.get(), preferencesProvider.get(), pclHandlerProvider.get(), timeRetrieverProvider.get(), storageQuotaLocalPclCreatorProvider.get());
  }

  public static StorageQuotaLocalPclScheduler_Factory create(
      Provider<Context> appContextProvider, Provider<Preferences> preferencesProvider,
      Provider<PclHandler> pclHandlerProvider, Provider<TimeRetriever> timeRetrieverProvider,
      Provider<StorageQuotaLocalPclCreator> storageQuotaLocalPclCreatorProvider) {
    return new StorageQuotaLocalPclScheduler_Factory(appContextProvider, preferencesProvider, pclHandlerProvider, timeRetrieverProvider, storageQuotaLocalPclCreatorProvider);
  }

  /**
   * Static entry for code that already holds all five dependencies; it skips the providers and
   * constructs the scheduler directly.
   */
  public static StorageQuotaLocalPclScheduler newInstance(Context appContext,
      Preferences preferences, PclHandler pclHandler, TimeRetriever timeRetriever,
      StorageQuotaLocalPclCreator storageQuotaLocalPclCreator) {
    return new StorageQuotaLocalPclScheduler(appContext, preferences, pclHandler, timeRetriever, storageQuotaLocalPclCreator);
  }
}
