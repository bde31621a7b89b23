/*
 * Builds DraftOperationQueueModuleAdapter objects around a DraftSyncModuleAdapter. get() fetches
 * the module adapter from its provider each time and passes it to newInstance, so every call
 * yields a new queue adapter; whether the wrapped module adapter is shared depends on how that
 * provider is bound.
 */
package com.meltarix.portal.android.mail.draftsync.operationqueue;

import com.meltarix.portal.android.mail.draftsync.DraftSyncModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DraftOperationQueueModuleAdapter_Factory implements Factory<DraftOperationQueueModuleAdapter> {
  private final Provider<DraftSyncModuleAdapter> draftSyncModuleAdapterProvider;

  private DraftOperationQueueModuleAdapter_Factory(
      Provider<DraftSyncModuleAdapter> draftSyncModuleAdapterProvider) {
    this.draftSyncModuleAdapterProvider = draftSyncModuleAdapterProvider;
  }

  @Override
  public DraftOperationQueueModuleAdapter get() {
    return newInstance(draftSyncModuleAdapterProvider.get());
  }

  /**
   * Only stores the provider; nothing is fetched until get() runs.
   */
  public static DraftOperationQueueModuleAdapter_Factory create(
      Provider<DraftSyncModuleAdapter> draftSyncModuleAdapterProvider) {
    return new DraftOperationQueueModuleAdapter_Factory(draftSyncModuleAdapterProvider);
  }

  public static DraftOperationQueueModuleAdapter newInstance(
      DraftSyncModuleAdapter draftSyncModuleAdapter) {
    return new DraftOperationQueueModuleAdapter(draftSyncModuleAdapter);
  }
}
