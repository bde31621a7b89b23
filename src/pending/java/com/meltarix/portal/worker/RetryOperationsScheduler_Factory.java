/*
 * Dagger factory for RetryOperationsScheduler, whose only dependency is a
 * RetryOperationsWorker.Enqueuer. create stores the enqueuer provider; get pulls one enqueuer and
 * hands it to newInstance, which calls the constructor. The scope metadata marks the type
 * Reusable, but the factory itself keeps nothing, so any reuse of instances is up to the component
 * using it.
 */
package com.meltarix.portal.worker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class RetryOperationsScheduler_Factory implements Factory<RetryOperationsScheduler> {
  private final Provider<RetryOperationsWorker.Enqueuer> retryOperationsWorkerEnqueuerProvider;

  private RetryOperationsScheduler_Factory(
      Provider<RetryOperationsWorker.Enqueuer> retryOperationsWorkerEnqueuerProvider) {
    this.retryOperationsWorkerEnqueuerProvider = retryOperationsWorkerEnqueuerProvider;
  }

  @Override
  public RetryOperationsScheduler get() {
    // Each call builds a new scheduler around whatever enqueuer the provider returns at that
    // moment.
    return newInstance(retryOperationsWorkerEnqueuerProvider.get());
  }

  public static RetryOperationsScheduler_Factory create(
      Provider<RetryOperationsWorker.Enqueuer> retryOperationsWorkerEnqueuerProvider) {
    return new RetryOperationsScheduler_Factory(retryOperationsWorkerEnqueuerProvider);
  }

  public static RetryOperationsScheduler newInstance(
      RetryOperationsWorker.Enqueuer retryOperationsWorkerEnqueuer) {
    return new RetryOperationsScheduler(retryOperationsWorkerEnqueuer);
  }
}
