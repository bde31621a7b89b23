package com.meltarix.portal.injection.modules;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.worker.RetryOperationsScheduler;
import com.meltarix.portal.worker.RetryOperationsWorker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded here, and get() asks the module for a scheduler each time.
 * Single-instance behaviour therefore depends on how the caller holds this factory.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class MailOperationQueueModule_ProvideRetryOperationsSchedulerFactory implements Factory<RetryOperationsScheduler> {
  private final MailOperationQueueModule module;

  private final Provider<RetryOperationsWorker.Enqueuer> retryOperationsWorkerEnqueuerProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  /**
   * The constructor is private, so instances come only from create(), which takes the module and
   * both providers unchanged.
   */
  private MailOperationQueueModule_ProvideRetryOperationsSchedulerFactory(
      MailOperationQueueModule module,
      Provider<RetryOperationsWorker.Enqueuer> retryOperationsWorkerEnqueuerProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    this.module = module;
    this.retryOperationsWorkerEnqueuerProvider = retryOperationsWorkerEnqueuerProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
  }

  @Override
  public RetryOperationsScheduler get() {
    return provideRetryOperationsScheduler(module, retryOperationsWorkerEnqueuerProvider.get(), timeRetrieverProvider.get());
  }

  public static MailOperationQueueModule_ProvideRetryOperationsSchedulerFactory create(
      MailOperationQueueModule module,
      Provider<RetryOperationsWorker.Enqueuer> retryOperationsWorkerEnqueuerProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    return new MailOperationQueueModule_ProvideRetryOperationsSchedulerFactory(module, retryOperationsWorkerEnqueuerProvider, timeRetrieverProvider);
  }

  public static RetryOperationsScheduler provideRetryOperationsScheduler(
      MailOperationQueueModule instance, RetryOperationsWorker.Enqueuer retryOperationsWorkerEnqueuer,
      TimeRetriever timeRetriever) {
    // A null from the module method raises NullPointerException here instead of reaching the class
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideRetryOperationsScheduler(retryOperationsWorkerEnqueuer, timeRetriever));
  }
}
