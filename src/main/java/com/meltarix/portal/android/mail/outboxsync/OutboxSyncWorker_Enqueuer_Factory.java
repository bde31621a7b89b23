/*
 * Makes OutboxSyncWorker.Enqueuer objects from a Context provider: get() reads a Context and
 * passes it to newInstance, which calls the nested class's constructor and returns a new enqueuer
 * each time.
 */
package com.meltarix.portal.android.mail.outboxsync;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OutboxSyncWorker_Enqueuer_Factory implements Factory<OutboxSyncWorker.Enqueuer> {
  private final Provider<Context> contextProvider;

  private OutboxSyncWorker_Enqueuer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OutboxSyncWorker.Enqueuer get() {
    return newInstance(contextProvider.get());
  }

  public static OutboxSyncWorker_Enqueuer_Factory create(Provider<Context> contextProvider) {
    return new OutboxSyncWorker_Enqueuer_Factory(contextProvider);
  }

  public static OutboxSyncWorker.Enqueuer newInstance(Context context) {
    // The Context is handed over as received; nothing here checks or converts it.
    return new OutboxSyncWorker.Enqueuer(context);
  }
}
