/*
 * Builds OperationQueue objects from six inputs: an OperationGraph, an OperationStore, an RxJava
 * Scheduler, a coroutine dispatcher, a RetryOperationsCallback and a module adapter. create
 * captures a Provider for each input. get resolves them and calls newInstance, which passes them
 * in the same order to the OperationQueue constructor. Nothing is resolved before get, so each get
 * yields a new queue built from whatever the providers return at that moment.
 */
package com.meltarix.portal.android.mail.operationqueue;

import com.meltarix.portal.android.mail.operationqueue.graph.OperationGraph;
import com.meltarix.portal.android.mail.operationqueue.persistence.OperationStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.reactivex.Scheduler;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OperationQueue_Factory implements Factory<OperationQueue> {
  private final Provider<OperationGraph> operationGraphProvider;

  private final Provider<OperationStore> operationStoreProvider;

  /**
   * The queue receives both an RxJava Scheduler and a kotlinx CoroutineDispatcher, each supplied
   * through its own Provider, so one can be replaced without touching the other.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<OperationQueue.RetryOperationsCallback> retryCommandsSchedulerProvider;

  private final Provider<OperationQueueModuleAdapter> adapterProvider;

  private OperationQueue_Factory(Provider<OperationGraph> operationGraphProvider,
      Provider<OperationStore> operationStoreProvider, Provider<Scheduler> schedulerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<OperationQueue.RetryOperationsCallback> retryCommandsSchedulerProvider,
      Provider<OperationQueueModuleAdapter> adapterProvider) {
    this.operationGraphProvider = operationGraphProvider;
    this.operationStoreProvider = operationStoreProvider;
    this.schedulerProvider = schedulerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.retryCommandsSchedulerProvider = retryCommandsSchedulerProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public OperationQueue get() {
    // The six providers are queried left to right, graph first and adapter last. Each call builds
    // a separate OperationQueue.
    return newInstance(operationGraphProvider.get(), operationStoreProvider.get(), schedulerProvider.get(), dispatcherProvider.get(), retryCommandsSchedulerProvider.get(), adapterProvider.get());
  }

  public static OperationQueue_Factory create(Provider<OperationGraph> operationGraphProvider,
      Provider<OperationStore> operationStoreProvider, Provider<Scheduler> schedulerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<OperationQueue.RetryOperationsCallback> retryCommandsSchedulerProvider,
      Provider<OperationQueueModuleAdapter> adapterProvider) {
    return new OperationQueue_Factory(operationGraphProvider, operationStoreProvider, schedulerProvider, dispatcherProvider, retryCommandsSchedulerProvider, adapterProvider);
  }

  /**
   * Takes already resolved values in the constructor's order, so a caller that holds all six can
   * build a queue without providers.
   */
  public static OperationQueue newInstance(OperationGraph operationGraph,
      OperationStore operationStore, Scheduler scheduler, CoroutineDispatcher dispatcher,
      OperationQueue.RetryOperationsCallback retryCommandsScheduler,
      OperationQueueModuleAdapter adapter) {
    return new OperationQueue(operationGraph, operationStore, scheduler, dispatcher, retryCommandsScheduler, adapter);
  }
}
