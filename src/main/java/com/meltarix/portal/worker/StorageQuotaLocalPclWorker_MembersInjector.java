/*
 * Sets the StorageQuotaLocalPclScheduler and I/O CoroutineDispatcher fields of an existing
 * StorageQuotaLocalPclWorker. create keeps both providers. Each injectMembers call resolves the
 * scheduler first and the dispatcher second, and writes each through its static setter.
 */
package com.meltarix.portal.worker;

import com.meltarix.portal.pcl.local.StorageQuotaLocalPclScheduler;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class StorageQuotaLocalPclWorker_MembersInjector implements MembersInjector<StorageQuotaLocalPclWorker> {
  private final Provider<StorageQuotaLocalPclScheduler> storageQuotaLocalPclSchedulerProvider;

  /**
   * Named for I/O work, but the type alone does not fix which dispatcher arrives. That is decided
   * by the binding behind this provider.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private StorageQuotaLocalPclWorker_MembersInjector(
      Provider<StorageQuotaLocalPclScheduler> storageQuotaLocalPclSchedulerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.storageQuotaLocalPclSchedulerProvider = storageQuotaLocalPclSchedulerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public void injectMembers(StorageQuotaLocalPclWorker instance) {
    injectStorageQuotaLocalPclScheduler(instance, storageQuotaLocalPclSchedulerProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
  }

  public static MembersInjector<StorageQuotaLocalPclWorker> create(
      Provider<StorageQuotaLocalPclScheduler> storageQuotaLocalPclSchedulerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new StorageQuotaLocalPclWorker_MembersInjector(storageQuotaLocalPclSchedulerProvider, ioDispatcherProvider);}

  public static void injectStorageQuotaLocalPclScheduler(StorageQuotaLocalPclWorker instance,
      StorageQuotaLocalPclScheduler storageQuotaLocalPclScheduler) {
    instance.storageQuotaLocalPclScheduler = storageQuotaLocalPclScheduler;
  }

  public static void injectIoDispatcher(StorageQuotaLocalPclWorker instance,
      CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }
}
