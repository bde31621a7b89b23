/*
 * Builds the draft OperationQueue for Dagger. Its get method obtains the queue handle and then the
 * connectivity wrapper from their providers and passes both to the module's queue method. The
 * static helper throws NullPointerException if the module returns null. This class holds no queue
 * itself, so whether callers share one queue depends on how the provider that wraps this factory
 * caches.
 */
package com.meltarix.portal.android.mail.draftsync.di;

import com.meltarix.portal.android.mail.operationqueue.OperationQueue;
import com.meltarix.portal.android.mail.operationqueue.OperationQueueHandle;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DraftSyncInjectionModule_ProvideDraftOperationQueueFactory implements Factory<OperationQueue> {
  private final DraftSyncInjectionModule module;

  private final Provider<OperationQueueHandle> operationQueueHandleProvider;

  private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

  private DraftSyncInjectionModule_ProvideDraftOperationQueueFactory(DraftSyncInjectionModule module,
      Provider<OperationQueueHandle> operationQueueHandleProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider) {
    this.module = module;
    this.operationQueueHandleProvider = operationQueueHandleProvider;
    this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
  }

  @Override
  public OperationQueue get() {
    // Java evaluates arguments left to right, so on a first call the handle, and everything it
    // depends on, is built before the connectivity wrapper.
    return provideDraftOperationQueue(module, operationQueueHandleProvider.get(), connectivityManagerWrapperProvider.get());
  }

  public static DraftSyncInjectionModule_ProvideDraftOperationQueueFactory create(
      DraftSyncInjectionModule module, Provider<OperationQueueHandle> operationQueueHandleProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider) {
    return new DraftSyncInjectionModule_ProvideDraftOperationQueueFactory(module, operationQueueHandleProvider, connectivityManagerWrapperProvider);
  }

  public static OperationQueue provideDraftOperationQueue(DraftSyncInjectionModule instance,
      OperationQueueHandle operationQueueHandle,
      ConnectivityManagerWrapper connectivityManagerWrapper) {
    return Preconditions.checkNotNullFromProvides(instance.provideDraftOperationQueue(operationQueueHandle, connectivityManagerWrapper));
  }
}
