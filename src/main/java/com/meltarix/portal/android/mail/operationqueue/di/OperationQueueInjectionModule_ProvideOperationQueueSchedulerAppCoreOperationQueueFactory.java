/*
 * Supplies the RxJava Scheduler for the queue from the module. The component caches it once and
 * hands it to OperationQueue's factory alongside the coroutine dispatcher.
 */
package com.meltarix.portal.android.mail.operationqueue.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class OperationQueueInjectionModule_ProvideOperationQueueSchedulerAppCoreOperationQueueFactory implements Factory<Scheduler> {
  private final OperationQueueInjectionModule module;

  private OperationQueueInjectionModule_ProvideOperationQueueSchedulerAppCoreOperationQueueFactory(
      OperationQueueInjectionModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideOperationQueueSchedulerAppCoreOperationQueue(module);
  }

  public static OperationQueueInjectionModule_ProvideOperationQueueSchedulerAppCoreOperationQueueFactory create(
      OperationQueueInjectionModule module) {
    return new OperationQueueInjectionModule_ProvideOperationQueueSchedulerAppCoreOperationQueueFactory(module);
  }

  /**
   * Callable without a factory instance. It throws NullPointerException if the module returns null
   * rather than passing a null scheduler on.
   */
  public static Scheduler provideOperationQueueSchedulerAppCoreOperationQueue(
      OperationQueueInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideOperationQueueSchedulerAppCoreOperationQueue());
  }
}
