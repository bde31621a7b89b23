/*
 * Supplies the coroutine dispatcher for the queue by delegating to the module. The component
 * caches the result and passes it to OperationQueue's factory next to the RxJava scheduler.
 */
package com.meltarix.portal.android.mail.operationqueue.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OperationQueueInjectionModule_ProvideOperationQueueDispatcherAppCoreOperationQueueFactory implements Factory<CoroutineDispatcher> {
  private final OperationQueueInjectionModule module;

  private OperationQueueInjectionModule_ProvideOperationQueueDispatcherAppCoreOperationQueueFactory(
      OperationQueueInjectionModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideOperationQueueDispatcherAppCoreOperationQueue(module);
  }

  public static OperationQueueInjectionModule_ProvideOperationQueueDispatcherAppCoreOperationQueueFactory create(
      OperationQueueInjectionModule module) {
    return new OperationQueueInjectionModule_ProvideOperationQueueDispatcherAppCoreOperationQueueFactory(module);
  }

  /**
   * Usable directly by a caller holding a module. It throws NullPointerException if the module
   * returns null, so the queue never gets a null dispatcher.
   */
  public static CoroutineDispatcher provideOperationQueueDispatcherAppCoreOperationQueue(
      OperationQueueInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideOperationQueueDispatcherAppCoreOperationQueue());
  }
}
