/*
 * Provides RetryCommandsScheduler objects built on the DraftSyncWorker.Enqueuer: get() fetches an
 * enqueuer from the provider on every call and passes it to newInstance, which returns a new
 * scheduler each time.
 */
package com.meltarix.portal.android.mail.draftsync.operationqueue;

import com.meltarix.portal.android.mail.draftsync.DraftSyncWorker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RetryCommandsScheduler_Factory implements Factory<RetryCommandsScheduler> {
  private final Provider<DraftSyncWorker.Enqueuer> enqueuerProvider;

  private RetryCommandsScheduler_Factory(Provider<DraftSyncWorker.Enqueuer> enqueuerProvider) {
    this.enqueuerProvider = enqueuerProvider;
  }

  @Override
  public RetryCommandsScheduler get() {
    return newInstance(enqueuerProvider.get());
  }

  public static RetryCommandsScheduler_Factory create(
      Provider<DraftSyncWorker.Enqueuer> enqueuerProvider) {
    return new RetryCommandsScheduler_Factory(enqueuerProvider);
  }

  /**
   * Static entry that takes an enqueuer directly, for callers that build the scheduler without a
   * provider.
   */
  public static RetryCommandsScheduler newInstance(DraftSyncWorker.Enqueuer enqueuer) {
    return new RetryCommandsScheduler(enqueuer);
  }
}
