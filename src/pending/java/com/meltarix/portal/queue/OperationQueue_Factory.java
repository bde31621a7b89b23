/*
 * Builds OperationQueue instances for Dagger from six providers: its graph, store, scheduler,
 * connectivity wrapper, retry scheduler and crash manager. The constructor and create only keep
 * the providers. The get method resolves all six eagerly and together, before the queue's
 * constructor runs. newOperationQueue takes already resolved objects for callers outside the
 * provider path.
 */
package com.meltarix.portal.queue;

import com.meltarix.portal.evernotejob.RetryCommandsScheduler;
import com.meltarix.portal.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.queue.graph.OperationGraph;
import com.meltarix.portal.queue.persistence.OperationStore;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class OperationQueue_Factory implements Factory<OperationQueue> {
  /**
   * The providers are stored in the constructor without being called; nothing is resolved until
   * get.
   */
  private final Provider<OperationGraph> operationGraphProvider;

  private final Provider<OperationStore> operationStoreProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

  private final Provider<RetryCommandsScheduler> retryCommandsSchedulerProvider;

  private final Provider<CrashManager> crashManagerProvider;

  public OperationQueue_Factory(
      Provider<OperationGraph> operationGraphProvider,
      Provider<OperationStore> operationStoreProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<RetryCommandsScheduler> retryCommandsSchedulerProvider,
      Provider<CrashManager> crashManagerProvider) {
    this.operationGraphProvider = operationGraphProvider;
    this.operationStoreProvider = operationStoreProvider;
    this.schedulerProvider = schedulerProvider;
    this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
    this.retryCommandsSchedulerProvider = retryCommandsSchedulerProvider;
    this.crashManagerProvider = crashManagerProvider;
  }

  /**
   * Unlike OperationFactory_Factory, which hands out Lazy wrappers, this calls get on every
   * provider each time. Each new queue therefore receives whatever objects the providers return at
   * that moment, shared or fresh depending on how they are bound. An exception from any provider
   * stops construction before the queue exists.
   */
  @Override
  public OperationQueue get() {
    return new OperationQueue(
        operationGraphProvider.get(),
        operationStoreProvider.get(),
        schedulerProvider.get(),
        connectivityManagerWrapperProvider.get(),
        retryCommandsSchedulerProvider.get(),
        crashManagerProvider.get());
  }

  public static OperationQueue_Factory create(
      Provider<OperationGraph> operationGraphProvider,
      Provider<OperationStore> operationStoreProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<RetryCommandsScheduler> retryCommandsSchedulerProvider,
      Provider<CrashManager> crashManagerProvider) {
    return new OperationQueue_Factory(
        operationGraphProvider,
        operationStoreProvider,
        schedulerProvider,
        connectivityManagerWrapperProvider,
        retryCommandsSchedulerProvider,
        crashManagerProvider);
  }

  /**
   * Passes the given objects straight to the OperationQueue constructor in the same order, with no
   * provider involved.
   */
  public static OperationQueue newOperationQueue(
      OperationGraph operationGraph,
      OperationStore operationStore,
      Scheduler scheduler,
      ConnectivityManagerWrapper connectivityManagerWrapper,
      RetryCommandsScheduler retryCommandsScheduler,
      CrashManager crashManager) {
    return new OperationQueue(
        operationGraph,
        operationStore,
        scheduler,
        connectivityManagerWrapper,
        retryCommandsScheduler,
        crashManager);
  }
}
