/*
 * Builds DraftOperationEnqueuer objects by combining a DraftOperationFactory, the OperationQueue
 * and the DraftSyncWorker.Enqueuer. get() asks each provider for its value in field order and
 * passes them to newInstance, which calls the constructor, so every get() yields a new enqueuer.
 * create() is the entry point, since the constructor is private.
 */
package com.meltarix.portal.android.mail.draftsync.operationqueue;

import com.meltarix.portal.android.mail.draftsync.DraftSyncWorker;
import com.meltarix.portal.android.mail.operationqueue.OperationQueue;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DraftOperationEnqueuer_Factory implements Factory<DraftOperationEnqueuer> {
  private final Provider<DraftOperationFactory> draftOperationFactoryProvider;

  private final Provider<OperationQueue> queueProvider;

  /**
   * The nested Enqueuer type of DraftSyncWorker, the same dependency
   * RetryCommandsScheduler_Factory takes.
   */
  private final Provider<DraftSyncWorker.Enqueuer> enqueuerProvider;

  private DraftOperationEnqueuer_Factory(
      Provider<DraftOperationFactory> draftOperationFactoryProvider,
      Provider<OperationQueue> queueProvider, Provider<DraftSyncWorker.Enqueuer> enqueuerProvider) {
    this.draftOperationFactoryProvider = draftOperationFactoryProvider;
    this.queueProvider = queueProvider;
    this.enqueuerProvider = enqueuerProvider;
  }

  @Override
  public DraftOperationEnqueuer get() {
    return newInstance(draftOperationFactoryProvider.get(), queueProvider.get(), enqueuerProvider.get());
  }

  public static DraftOperationEnqueuer_Factory create(
      Provider<DraftOperationFactory> draftOperationFactoryProvider,
      Provider<OperationQueue> queueProvider, Provider<DraftSyncWorker.Enqueuer> enqueuerProvider) {
    return new DraftOperationEnqueuer_Factory(draftOperationFactoryProvider, queueProvider, enqueuerProvider);
  }

  /**
   * Usable directly, bypassing the providers, to build an enqueuer from dependencies the caller
   * already has.
   */
  public static DraftOperationEnqueuer newInstance(
      DraftOperationFactory draftOperationFactory, OperationQueue queue,
      DraftSyncWorker.Enqueuer enqueuer) {
    return new DraftOperationEnqueuer(draftOperationFactory, queue, enqueuer);
  }
}
