/*
 * Dagger factory for the nested DraftSyncOperationQueueRetryWorker.Enqueuer. create wraps a
 * Context provider, and each get call reads a Context from it and builds a new Enqueuer through
 * newInstance. newInstance can also be called directly with a ready Context.
 */
package com.meltarix.portal.android.mail.draftsync.operationqueue;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DraftSyncOperationQueueRetryWorker_Enqueuer_Factory implements Factory<DraftSyncOperationQueueRetryWorker.Enqueuer> {
  private final Provider<Context> contextProvider;

  public DraftSyncOperationQueueRetryWorker_Enqueuer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DraftSyncOperationQueueRetryWorker.Enqueuer get() {
    return newInstance(contextProvider.get());
  }

  public static DraftSyncOperationQueueRetryWorker_Enqueuer_Factory create(
      Provider<Context> contextProvider) {
    return new DraftSyncOperationQueueRetryWorker_Enqueuer_Factory(contextProvider);
  }

  public static DraftSyncOperationQueueRetryWorker.Enqueuer newInstance(Context context) {
    return new DraftSyncOperationQueueRetryWorker.Enqueuer(context);
  }
}
